/*
 * Resolves a color reference to a color int: a leading '#' marks a literal code, anything else is
 * a name looked up in the static_colors map, and the result goes to Util.colorFromString with
 * transparent passed as the fallback.
 */
package com.melranor.config.prototype_models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melranor.config.Util;
import com.melranor.config.prototype.IColors;

import java.util.HashMap;

public class ColorsModel implements IColors {

  @SerializedName("static_colors")
  private HashMap<String, String> values;

  @Override
  public Integer getColorForName (Context context, String codeOrColorId) {
    // A null reference gives null, not transparent.
    if (codeOrColorId == null) {
      return null;
    }

    String colorHex = codeOrColorId.trim();

    // An empty string skips the lookup.
    if (colorHex.length() > 0 && colorHex.charAt(0) != '#') {
      // The lookup throws if static_colors was never set.
      colorHex = values.get(colorHex);
      // An unknown name also gives null.
      if (colorHex == null) {
        return null;
      }
    }

    return Util.colorFromString(colorHex, context, android.R.color.transparent);
  }

  public HashMap<String, String> getValues() {
    return values;
  }

  public void setValues(HashMap<String, String> values) {
    this.values = values;
  }

  public ColorsModel(HashMap<String, String> values) {
    this.values = values;
  }
}
