/*
 * Groups the design parts of the configuration, the left menu, navigation bar and screens, each
 * non-null.
 */
package com.melranor.config.prototype;

import android.support.annotation.NonNull;

public interface IDesign {
  @NonNull
  ILeftMenu getLeftMenu();

  @NonNull
  INavigationBar getNavigationBar();

  @NonNull
  IiScreens getScreens();
}
