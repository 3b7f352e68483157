package com.melranor.config.prototype_models;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.melranor.config.prototype.IStaticData;
import com.melranor.config.prototype.ScreensModel;
import com.melranor.config.prototype.StringProvider;

import java.util.HashMap;

/**
 * The whole raw config as Gson reads it; Config.init wraps it in ConfigurationImplementation.
 */
public class ConfigurationModel {

  /**
   * Gson fills each field from its named key; a key absent from the config leaves its field null.
   */
  @SerializedName("application_data")
  private ApplicationDataModel applicationData;

  @SerializedName("colors")
  private ColorsModel colors;

  @SerializedName("static_data")
  private StaticData staticData;

  /**
   * Texts by language, then by string id.
   */
  @SerializedName("strings")
  private HashMap<StringProvider.LangCode, HashMap<String, String>> strings;

  @SerializedName("design")
  private Design design;

  public ApplicationDataModel getApplicationData() {
    return applicationData;
  }

  public ColorsModel getColors() {
    return colors;
  }

  public StaticData getStaticData() {
    return staticData;
  }

  @NonNull
  public HashMap<StringProvider.LangCode, HashMap<String, String>> getStrings() {
    // A config without "strings" reads as no texts. The fresh map is not stored, so anything put
    // into it is not kept.
    return strings != null ? strings : new HashMap<>();
  }

  /**
   * Requires the config to have a "design" block; the design getters read it without a null check.
   */
  public LeftMenuModel getLeftMenu() {
    return design.leftMenu;
  }

  /**
   * The design's bar; without one in the config, a text bar with the title on the left.
   */
  public NavigationBarModel getNavigationBar() {
    // The default is stored in the design, so every later call returns this same instance.
    if (design.navigationBar == null) {
      design.navigationBar = NavigationBarModel.defaultModel();
    }
    return design.navigationBar;
  }

  /**
   * The screens; a screen without its own navigation bar gets the design's.
   */
  public ScreensModel getScreens() {
    // Gives the main screen the design's bar instance itself, not a copy. Only the main screen is
    // filled here; other screens keep what the config gave them.
    if (design.screens.getMainScreen() != null && design.screens.getMainScreen().navigationBarModel == null) {
      design.screens.getMainScreen().navigationBarModel = getNavigationBar();
    }
    return design.screens;
  }

  public static class Design {
    @SerializedName("left_menu")
    LeftMenuModel leftMenu;

    @SerializedName("navigation_bar")
    NavigationBarModel navigationBar;

    @SerializedName("screens")
    ScreensModel screens;
  }

  /**
   * Where the clients find the servers, and what they say of the app.
   */
  public static class StaticData implements IStaticData {
    @SerializedName("melranor_api_key")
    private String apiKey;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("melranor_api_url")
    private String apiUrl;

    @SerializedName("melranor_api_protocol")
    private String apiProtocol;

    @SerializedName("melranor_build_id")
    private String buildId;

    /**
     * Extra named URLs; the new API's base URL is read from here under Api.URL_KEY.
     */
    @SerializedName("custom_urls")
    private HashMap<String, String> customURLs;

    @NonNull
    @Override
    public String melranorApiKey() {
      return apiKey;
    }

    @NonNull
    @Override
    public String appName() {
      return appName;
    }

    @NonNull
    @Override
    public String melranorApiUrl() {
      return apiUrl;
    }

    @NonNull
    @Override
    public String melranorApiProtocol() {
      return apiProtocol;
    }

    @NonNull
    @Override
    public String melranorBuildId() {
      return buildId;
    }

    @Override
    public HashMap<String, String> customURLs() {
      return customURLs;
    }
  }
}
