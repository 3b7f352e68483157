/*
 * Looks up strings by key for a Context or an explicit language, with a variant taking a
 * caller-given default, and names keys for a few titles.
 */
package com.melranor.config.prototype;

import android.content.Context;

public interface StringProvider {

  enum LangCode {
      rus
    , eng
  }

  String related_items_title     = "related_items_title";
  String offer_screen_title      = "offer_screen_title";
  String offer_modifications_title = "offer_modifications_title";

  String getString (String name, Context context);
  String getString (String name, LangCode lang);

  String getOptString (String name, Context context, String defaultValue);
}
