/*
 * Raw navigation bar strings mapped from JSON, turned into enums by InterfaceModelBuilder.
 */
package com.melranor.config.prototype_models;

import com.google.gson.annotations.SerializedName;

public class NavigationBarModel {

  private NavigationBarModel() {

  }

  /**
   * Returns an anonymous subclass preset to left gravity and text mode, leaving uiIcon null.
   */
  static NavigationBarModel defaultModel () {
    return new NavigationBarModel() {
      {
        uiGravity = "left";
        uiMode    = "text";
      }
    };
  }

  @SerializedName("ui_gravity")
  public String uiGravity;

  @SerializedName("ui_mode")
  public String uiMode;

  @SerializedName("ui_icon")
  public String uiIcon;
}
