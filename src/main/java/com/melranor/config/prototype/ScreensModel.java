/*
 * Holds the main_screen entry mapped from JSON, the one screen InterfaceModelBuilder exposes as
 * the main page.
 */
package com.melranor.config.prototype;

import com.google.gson.annotations.SerializedName;
import com.melranor.config.screenmodels.ScreenModel;

public class ScreensModel {

  @SerializedName("main_screen")
  private ScreenModel mainScreen;

  public ScreenModel getMainScreen() {
    return mainScreen;
  }

  public void setMainScreen(ScreenModel mainScreen) {
    this.mainScreen = mainScreen;
  }
}
