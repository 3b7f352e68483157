/*
 * Holds application settings mapped from JSON by Gson and exposes them through IApplicationData.
 * Getters return the stored fields unchanged, except that nullable objects come wrapped in
 * Optional and profile support is reported off regardless of the data. Field initializers set
 * defaults that survive when a key is absent, because Gson builds the object through its implicit
 * no-argument constructor.
 */
package com.melranor.config.prototype_models;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;
import com.melranor.config.prototype.IApplicationData;

import java.io.Serializable;
import java.util.List;

public class ApplicationDataModel implements IApplicationData {

  /**
   * Service and API key strings stay null when their keys are missing.
   */
  @SerializedName("service_google_analytics_id")
  private String          serviceGoogleAnalyticsId;

  @SerializedName("service_flurry_id")
  private String          serviceFlurryId;

  @SerializedName("service_mat_conversation")
  private String          serviceMatConversation;

  @SerializedName("service_mat_advertiser")
  private String          serviceMatAdvertiser;

  @SerializedName("api_key_google_place_api")
  private String          apiKeyGooglePlaceApi;

  /**
   * Read back through getSenderId.
   */
  @SerializedName("application_sender_id")
  private String applicationSenderId;

  @SerializedName("locale")
  private String locale;

  @SerializedName("shop_enabled")
  private boolean         shopEnabled;

  /**
   * Defaults to true; only an explicit false in the JSON turns it off, and the same holds for
   * showSearch.
   */
  @SerializedName("autodetect_region")
  private boolean         autodetectRegion = true;

  /**
   * Mapped from cart_in_navigation_bar; InterfaceModelBuilder uses it for uiCartEnabled.
   */
  @SerializedName("cart_in_navigation_bar")
  private boolean         cartInActionBar;

  @SerializedName("show_search")
  private boolean         showSearch = true;

  @SerializedName("enable_barcode_scanner")
  private boolean         barcodeScanner;

  @SerializedName("show_optional_cart_view")
  private boolean         preCartEnabled;

  /**
   * Boxed so that a missing key stays null: getMinOrderCost then gives an empty Optional, while 0
   * gives Optional.of(0.0).
   */
  @SerializedName("min_price_order")
  private Double minOrderCost;

  /**
   * Category display flags default to false, the same as when the key is absent.
   */
  @SerializedName("show_category_image")
  private boolean  categoriesImages = false;

  @SerializedName("show_category_items_count")
  private boolean  categoriesItemsCount = false;

  @SerializedName("show_category_description")
  private boolean  categoriesDescription = false;

  /**
   * Endpoint names for the profile API; null unless the JSON has profile_api.
   */
  @SerializedName("profile_api")
  private ProfileApiStrings profileApi;

  @SerializedName("social_links")
  private List<String>      socialLinks;

  @Override
  public String getServiceGoogleAnalyticsId() {
    return serviceGoogleAnalyticsId;
  }

  @Override
  public String getServiceFlurryId() {
    return serviceFlurryId;
  }

  @Override
  public String getServiceMatConversation() {
    return serviceMatConversation;
  }

  @Override
  public String getServiceMatAdvertiser() {
    return serviceMatAdvertiser;
  }

  @Override
  public String getApiKeyGooglePlaceApi() {
    return apiKeyGooglePlaceApi;
  }

  /**
   * Declared beside its getter and mapped like the fields above.
   */
  @SerializedName("shop_phone")
  private String shopPhone;

  @Override
  public String getShopPhone() {
    return shopPhone;
  }

  @SerializedName("shop_currency")
  private String currency;

  @Override
  public String getCurrency() {
    return currency;
  }

  @Override
  public String getSenderId() {
    return applicationSenderId;
  }

  @SerializedName("show_prices")
  private boolean showPrices;

  @Override
  public boolean isShowPrices() {
    return showPrices;
  }

  /**
   * Always false, even when profileApi is set.
   */
  @Override
  public boolean isProfileEnabled() {
    return false;
  }

  @Override
  public boolean isCategoryImagesEnabled() {
    return categoriesImages;
  }

  @Override
  public boolean isCategoryItemsCountEnabled() {
    return categoriesItemsCount;
  }

  @Override
  public boolean isCategoriesDescriptionEnabled() {
    return categoriesDescription;
  }

  @Override
  public boolean isAutodetectRegion() {
    return autodetectRegion;
  }

  @Override
  public String getLocale () {
    return locale;
  }

  @Override
  public Optional<Double> getMinOrderCost() {
    return Optional.ofNullable(minOrderCost);
  }

  @Override
  public boolean isShopEnabled() {
    return shopEnabled;
  }

  @Override
  public boolean isCartInActionBar() {
    return cartInActionBar;
  }

  @Override
  public boolean isShowSearch() {
    return showSearch;
  }

  @Override
  public boolean isBarcodeScannerEnabled() {
    return barcodeScanner;
  }

  @Override
  public boolean isPreCartEnabled() {
    return preCartEnabled;
  }

  /**
   * A missing social_links key gives an empty Optional, distinct from an empty list.
   */
  @Override
  public Optional<List<String>> getSocialLinks() {
    return Optional.ofNullable(socialLinks);
  }

  @Override
  public Optional<ProfileApiStrings> getProfileApi() {
    return Optional.ofNullable(profileApi);
  }

  /**
   * Public fields hold each endpoint string as read from JSON.
   */
  public class ProfileApiStrings implements Serializable {

    @SerializedName("base_url")
    public String baseUrl;

    @SerializedName("login")
    public String loginUrl;

    @SerializedName("logout")
    public String logout;

    @SerializedName("registration")
    public String registrationUrl;

    @SerializedName("profile_info")
    public String profileUrl;

    @SerializedName("get_orders")
    public String getOrders;

    @SerializedName("get_registration_fields")
    public String getRegistrationFields;
  }
}
