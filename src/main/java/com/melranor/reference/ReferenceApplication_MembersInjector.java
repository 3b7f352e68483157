/*
 * Fills the dependency fields of a ReferenceApplication instance from Dagger providers. The
 * constructor, reached through create, keeps one Provider per field. injectMembers then calls get
 * on each provider in a fixed order and writes each result straight into the instance. The
 * uncaught-exception handler is the one exception: it is wrapped in a DoubleCheckLazy, so its
 * provider is not called until the lazy value is first requested. The static inject methods set
 * single fields the same way for config, the API interface, executor, cache, cart, info and
 * handler. okHttpClient and gson are set only by injectMembers.
 */
package com.melranor.reference;

import com.google.gson.Gson;
import com.melranor.client.api.ApplicationInfo;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopApiInterface;
import com.melranor.client.api.ShopCache;
import com.melranor.client.models.ShoppingCart;
import com.melranor.config.prototype.IConfiguration;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ReferenceApplication_MembersInjector implements MembersInjector<ReferenceApplication> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<IConfiguration> configProvider;
  private final Provider<ShopApiInterface> shopApiInterfaceProvider;
  private final Provider<ShopApiExecutor> executorProvider;
  private final Provider<ShopCache> shopCacheProvider;
  private final Provider<ShoppingCart> cartProvider;
  private final Provider<ApplicationInfo> infoProvider;
  private final Provider<Thread.UncaughtExceptionHandler> handlerProvider;

  /**
   * The asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
   * silently and fails later with a NullPointerException when injectMembers calls get on it.
   */
  public ReferenceApplication_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<IConfiguration> configProvider, Provider<ShopApiInterface> shopApiInterfaceProvider, Provider<ShopApiExecutor> executorProvider, Provider<ShopCache> shopCacheProvider, Provider<ShoppingCart> cartProvider, Provider<ApplicationInfo> infoProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {  
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert shopApiInterfaceProvider != null;
    this.shopApiInterfaceProvider = shopApiInterfaceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert shopCacheProvider != null;
    this.shopCacheProvider = shopCacheProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert infoProvider != null;
    this.infoProvider = infoProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static factory that passes all nine providers to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<ReferenceApplication> create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<IConfiguration> configProvider, Provider<ShopApiInterface> shopApiInterfaceProvider, Provider<ShopApiExecutor> executorProvider, Provider<ShopCache> shopCacheProvider, Provider<ShoppingCart> cartProvider, Provider<ApplicationInfo> infoProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {  
      return new ReferenceApplication_MembersInjector(okHttpClientProvider, gsonProvider, configProvider, shopApiInterfaceProvider, executorProvider, shopCacheProvider, cartProvider, infoProvider, handlerProvider);
  }

  @Override
  public void injectMembers(ReferenceApplication instance) {
    // Checks the instance up front so a null target fails with a clear message before any provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives whatever its provider returns at the moment this method runs.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
    instance.config = configProvider.get();
    instance.shopApiInterface = shopApiInterfaceProvider.get();
    instance.executor = executorProvider.get();
    instance.shopCache = shopCacheProvider.get();
    instance.cart = cartProvider.get();
    instance.info = infoProvider.get();
    // DoubleCheckLazy holds off handlerProvider.get until the first call to Lazy.get. It then
    // caches the result, so later calls return the same handler.
    instance.handler = DoubleCheckLazy.create(handlerProvider);
  }

  /**
   * There is no null check on the instance here. Java evaluates the provider call before it writes
   * the field, so a null instance throws NullPointerException only after get has already run.
   */
  public static void injectConfig(ReferenceApplication instance, Provider<IConfiguration> configProvider) {
    instance.config = configProvider.get();
  }
  public static void injectShopApiInterface(ReferenceApplication instance, Provider<ShopApiInterface> shopApiInterfaceProvider) {
    instance.shopApiInterface = shopApiInterfaceProvider.get();
  }
  public static void injectExecutor(ReferenceApplication instance, Provider<ShopApiExecutor> executorProvider) {
    instance.executor = executorProvider.get();
  }
  public static void injectShopCache(ReferenceApplication instance, Provider<ShopCache> shopCacheProvider) {
    instance.shopCache = shopCacheProvider.get();
  }
  public static void injectCart(ReferenceApplication instance, Provider<ShoppingCart> cartProvider) {
    instance.cart = cartProvider.get();
  }
  public static void injectInfo(ReferenceApplication instance, Provider<ApplicationInfo> infoProvider) {
    instance.info = infoProvider.get();
  }
  /**
   * Wraps the handler in a lazy value, the same way injectMembers does, rather than fetching it
   * now.
   */
  public static void injectHandler(ReferenceApplication instance, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {
    instance.handler = DoubleCheckLazy.create(handlerProvider);
  }
}
