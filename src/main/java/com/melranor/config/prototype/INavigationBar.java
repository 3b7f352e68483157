package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Navigation bar of the design or of one screen, as InterfaceModelBuilder adapts it from config.
 */
public interface INavigationBar {

  /**
   * Title placement; the constant names are the config's ui_gravity strings.
   */
  enum Gravity {
      /**
       * The constant names are the values read from config, so renaming one stops configs that use
       * the old string from matching.
       */
      left
    , center
  }

  /**
   * What the bar shows; the constant names are the config's ui_mode strings.
   */
  enum Mode {
      text
    , icon
    , icon_text
  }

  boolean uiCartEnabled();

  boolean uiFilterEnabled();

  @NonNull Gravity getGravity();

  @NonNull Mode getMode();

  int getColorBackground(Context context);

  int getColorText(Context context);

  /**
   * Null when the bar shows no icon.
   */
  @Nullable Integer getIconRes(Context context);
}
