/*
 * Base of left menu entries; each subclass constructor fixes type to its own kind, so type and
 * runtime class agree for both subclasses, which the casts in InterfaceModelBuilder rely on.
 */
package com.melranor.config.prototype_models;

import com.google.gson.annotations.SerializedName;

public abstract class LeftMenuItem {

  public enum Type {
      /**
       * Gson maps the JSON values header and cell to these constants.
       */
      @SerializedName("header") header
    , @SerializedName("cell") cell
  }

  protected LeftMenuItem(Type type) {
    this.type = type;
  }

  public final Type type;

  public static class Cell extends LeftMenuItem {
    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("action_data")
    public String actionData;

    @SerializedName("action_type")
    public String actionType;

    public Cell() {
      super(LeftMenuItem.Type.cell);
    }
  }

  public static class Header extends LeftMenuItem {
    @SerializedName("title")
    public String title;

    public Header() {
      super(LeftMenuItem.Type.header);
    }
  }
}
