package com.melranor.reference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebChromeClient;

import com.google.gson.Gson;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.client.api.ApplicationInfo;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopApiInterface;
import com.melranor.client.api.ShopCache;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.client.models.SortingType;
import com.melranor.client.models.SuccessOrderData;
import com.melranor.config.prototype.IConfiguration;
import com.melranor.new_api.Api;
import com.melranor.reference.config.ConfigCabinetUrlsHolder;
import com.melranor.reference.utils.storage.PreferencesAccessTokenHolder;
import com.squareup.okhttp.OkHttpClient;


import javax.inject.Inject;

import dagger.Lazy;

/**
 * The manifest's application: builds the object graph (BaseApplication), injects itself and sets up
 * the cabinet and new-API clients from the config.
 */
public class ReferenceApplication extends BaseApplication {

    /**
     * Set in onCreate; null until the application is created.
     */
    private static ReferenceApplication instance;

    @Inject
    OkHttpClient okHttpClient;
    @Inject
    Gson gson;
    @Inject
    IConfiguration config;
    @Inject
    ShopApiInterface shopApiInterface;
    @Inject
    ShopApiExecutor executor;
    @Inject
    ShopCache shopCache;
    @Inject
    ShoppingCart cart;
    @Inject
    ApplicationInfo info;
    /**
     * Lazy, so Loggly is set up only when a crash reaches the default handler.
     */
    @Inject
    Lazy<Thread.UncaughtExceptionHandler> handler;

    /**
     * Shared by the product pages' description web views.
     */
    public WebChromeClient client = new WebChromeClient();

    public static ReferenceApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getInstance already has a value during everything that
        // runs from there.
        instance = this;
        super.onCreate();
        // Injection comes after super.onCreate, which builds the graph the injector uses.
        getInjector().inject(this);
        // The wrapper reads handler only when a crash arrives, so the Lazy is not resolved at
        // start.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handler.get().uncaughtException(thread, e));
        // The sortings' names, as the filters show them, come from the resources.
        SortingType.setTranslator((type, locale) -> getResources().getStringArray(R.array.sorting_names)[type.ordinal()]);

        // The cabinet works only when the config names its addresses.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The cabinet keeps its access token in the default preferences.
        config.getApplicationData().getProfileApi().ifPresent(urls ->
                CabinetApi.init(okHttpClient, info.appId, info.platformName,
                        config.getApplicationData().getLocale(), BuildConfig.DEBUG,
                        new PreferencesAccessTokenHolder(preferences), new ConfigCabinetUrlsHolder(urls)));
        // Unlike the cabinet, Api is set up on every start; the dashboard's region calls go
        // through Api.getInstance.
        Api.init(okHttpClient, gson, config.getStaticData(), BuildConfig.DEBUG);
    }

    public ShopApiExecutor getExecutor() {
        return executor;
    }

    /**
     * The user's cart (the cart counter of the action bar follows it).
     */
    public ShoppingCart getCart() {
        return cart;
    }

    /**
     * An order went through: its goods leave the cart.
     */
    public void onSuccessOrder(SuccessOrderData orderData) {
        for (CartItem item : cart.getItems()) {
            cart.delete(item.shopItem);
        }
    }
}
