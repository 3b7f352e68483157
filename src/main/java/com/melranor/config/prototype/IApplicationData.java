/*
 * Read-only view of application-level settings: service and API identifiers, shop phone, locale
 * and currency, and flags that turn catalog, shop, profile, cart, price and search features on or
 * off. The minimum order cost, social links and profile API strings may be absent, so they come
 * wrapped in Optional rather than as null.
 */
package com.melranor.config.prototype;

import com.annimon.stream.Optional;
import com.melranor.config.prototype_models.ApplicationDataModel;

import java.util.List;

public interface IApplicationData {

  String getApiKeyGooglePlaceApi();
  Optional<Double> getMinOrderCost();
  String getShopPhone();
  boolean isCategoriesDescriptionEnabled();
  boolean isCategoryItemsCountEnabled();
  boolean isCategoryImagesEnabled();
  boolean isShopEnabled();
  boolean isProfileEnabled();
  boolean isPreCartEnabled();
  String getLocale();
  boolean isAutodetectRegion();
  String getCurrency();
  String getSenderId();
  boolean isShowSearch();
  boolean isBarcodeScannerEnabled();
  String getServiceFlurryId();
  Optional<List<String>> getSocialLinks();
  Optional<ApplicationDataModel.ProfileApiStrings> getProfileApi();
  boolean isShowPrices();
  String getServiceGoogleAnalyticsId();
  String getServiceMatAdvertiser();
  String getServiceMatConversation();
  boolean isCartInActionBar();
}
