/*
 * Builds and holds the app's object graph. The Builder collects module instances, and initialize
 * wires one provider per binding out of module factories. Each inject method hands its target to a
 * members injector that fills its fields from those providers. Wiring builds no objects; they
 * appear on the first get(), for example during inject(ReferenceApplication). Providers wrapped in
 * ScopedProvider keep their first value, so those bindings are shared for this injector's
 * lifetime. The cart presenter is the one provider left unwrapped, so each get() builds a new
 * presenter.
 */
package com.melranor.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melranor.client.api.ApplicationInfo;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.api.ShopApiInterface;
import com.melranor.client.api.ShopCache;
import com.melranor.client.models.ShoppingCart;
import com.melranor.config.BlockViewFactory;
import com.melranor.config.BlockViewFactory_MembersInjector;
import com.melranor.config.common.ImageUtil;
import com.melranor.config.commonviews.BannerView;
import com.melranor.config.commonviews.BannerView_MembersInjector;
import com.melranor.config.prototype.IConfiguration;
import com.melranor.new_api.Api;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.ReferenceApplication_MembersInjector;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.activity.MainDashboardActivity_MembersInjector;
import com.melranor.reference.fragments.goods.PreCartFragment;
import com.melranor.reference.fragments.goods.PreCartFragment_MembersInjector;
import com.melranor.reference.models.DataFormatter;
import com.melranor.reference.models.ICartModel;
import com.melranor.reference.presenter.ICartPresenter;
import com.melranor.reference.push_logic.CampaignReceiver;
import com.melranor.reference.push_logic.CampaignReceiver_MembersInjector;
import com.melranor.reference.utils.LocationProvider;
import com.melranor.reference.utils.LocationProviderRX;
import com.melranor.reference.view.CartViewImpl;
import com.melranor.reference.view.CartViewImpl_MembersInjector;
import com.melranor.reference.views.WebImageView;
import com.melranor.reference.views.WebImageView_MembersInjector;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerInjector implements Injector {
  private Provider<Application> providesApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IConfiguration> providesConfigProvider;

  private Provider<ApplicationInfo> provideInfoProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ShopApiInterface> provideOldApiInterfaceProvider;

  private Provider<ShopApiExecutor> providesOldApiExecutorProvider;

  private Provider<Api> providesAPIProvider;

  private Provider<ShopCache> providesCacheProvider;

  private Provider<ShoppingCart> provideCartProvider;

  private Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  private MembersInjector<ReferenceApplication> referenceApplicationMembersInjector;

  private Provider<ImageUtil> provideImageUtilProvider;

  private MembersInjector<BannerView> bannerViewMembersInjector;

  private Provider<LocationProvider> provideProvider;

  private Provider<LocationProviderRX> provideRxProvider;

  private MembersInjector<MainDashboardActivity> mainDashboardActivityMembersInjector;

  private MembersInjector<WebImageView> webImageViewMembersInjector;

  private MembersInjector<BlockViewFactory> blockViewFactoryMembersInjector;

  private MembersInjector<PhotoGalleryAdapter> photoGalleryAdapterMembersInjector;

  private Provider<SharedPreferences> providesDefauldSharedPreferenceProvider;

  private MembersInjector<CampaignReceiver> campaignReceiverMembersInjector;

  private Provider<ICartModel> providesICartModelProvider;

  private Provider<ICartPresenter> provideCartPresenterProvider;

  private Provider<DataFormatter> providesDataFormatterProvider;

  private MembersInjector<CartViewImpl> cartViewImplMembersInjector;

  private MembersInjector<PreCartFragment> preCartFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already set every module; AppModule is
   * required there and the rest get defaults.
   */
  private DaggerInjector(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider fields it depends on at creation, so
   * those fields must already be set. For example, providesConfigProvider comes after
   * providesApplicationProvider and provideGsonProvider; moving it above them would pass null into
   * its factory.
   */
  private void initialize(final Builder builder) {
    // The HTTP client and Gson need only the net module, and several later providers take them, so
    // they go first.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(NetModule_ProvideOkHttpClientFactory.create(builder.netModule));
    this.provideGsonProvider =
        ScopedProvider.create(NetModule_ProvideGsonFactory.create(builder.netModule));
    this.providesApplicationProvider =
        ScopedProvider.create(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // The configuration needs the Application and Gson. Its single value then feeds the info and
    // old API interface providers below.
    this.providesConfigProvider =
        ScopedProvider.create(
            ConfigModule_ProvidesConfigFactory.create(
                builder.configModule, providesApplicationProvider, provideGsonProvider));
    this.provideInfoProvider =
        ScopedProvider.create(
            NetModule_ProvideInfoFactory.create(
                builder.netModule, providesApplicationProvider, providesConfigProvider));
    // The old API interface needs the Application, info, config and HTTP client providers, so it
    // must follow all four.
    this.provideOldApiInterfaceProvider =
        ScopedProvider.create(
            NetModule_ProvideOldApiInterfaceFactory.create(
                builder.netModule,
                providesApplicationProvider,
                provideInfoProvider,
                providesConfigProvider,
                provideOkHttpClientProvider));
    this.providesOldApiExecutorProvider =
        ScopedProvider.create(
            NetModule_ProvidesOldApiExecutorFactory.create(
                builder.netModule,
                providesApplicationProvider,
                provideOldApiInterfaceProvider,
                provideGsonProvider));
    // Api needs only the net module. The cache below combines it with the old executor.
    this.providesAPIProvider =
        ScopedProvider.create(NetModule_ProvidesAPIFactory.create(builder.netModule));
    this.providesCacheProvider =
        ScopedProvider.create(
            ShopModule_ProvidesCacheFactory.create(
                builder.shopModule, providesOldApiExecutorProvider, providesAPIProvider));
    this.provideCartProvider =
        ScopedProvider.create(
            ShopModule_ProvideCartFactory.create(builder.shopModule, providesApplicationProvider));
    // Asking for this handler is what first runs Loggly setup, because setup sits inside the
    // provider method. ScopedProvider keeps that to one run.
    this.uncaughtExceptionHandlerProvider =
        ScopedProvider.create(
            AnaliticsModule_UncaughtExceptionHandlerFactory.create(
                builder.analiticsModule, providesApplicationProvider));
    // The application receives nine of the providers above, including the crash handler, so all
    // nine must be assigned before this line.
    this.referenceApplicationMembersInjector =
        ReferenceApplication_MembersInjector.create(
            provideOkHttpClientProvider,
            provideGsonProvider,
            providesConfigProvider,
            provideOldApiInterfaceProvider,
            providesOldApiExecutorProvider,
            providesCacheProvider,
            provideCartProvider,
            provideInfoProvider,
            uncaughtExceptionHandlerProvider);
    // The image util needs the Application and HTTP client. It is shared by the banner, dashboard,
    // web image, block factory and gallery adapter injectors below.
    this.provideImageUtilProvider =
        ScopedProvider.create(
            NetModule_ProvideImageUtilFactory.create(
                builder.netModule, providesApplicationProvider, provideOkHttpClientProvider));
    this.bannerViewMembersInjector = BannerView_MembersInjector.create(provideImageUtilProvider);
    // LocationModule creates a new LocationProviderImp in each method. So LocationProvider and
    // LocationProviderRX are two distinct objects, each shared on its own.
    this.provideProvider =
        ScopedProvider.create(
            LocationModule_ProvideProviderFactory.create(
                builder.locationModule, providesApplicationProvider));
    this.provideRxProvider =
        ScopedProvider.create(
            LocationModule_ProvideRxProviderFactory.create(
                builder.locationModule, providesApplicationProvider));
    this.mainDashboardActivityMembersInjector =
        MainDashboardActivity_MembersInjector.create(
            provideImageUtilProvider, provideProvider, provideRxProvider);
    this.webImageViewMembersInjector = WebImageView_MembersInjector.create(provideImageUtilProvider);
    this.blockViewFactoryMembersInjector =
        BlockViewFactory_MembersInjector.create(provideImageUtilProvider);
    this.photoGalleryAdapterMembersInjector =
        PhotoGalleryAdapter_MembersInjector.create(provideImageUtilProvider);
    this.providesDefauldSharedPreferenceProvider =
        ScopedProvider.create(
            AppModule_ProvidesDefauldSharedPreferenceFactory.create(builder.appModule));
    this.campaignReceiverMembersInjector =
        CampaignReceiver_MembersInjector.create(providesDefauldSharedPreferenceProvider);
    // The model is scoped, so PreCartFragment and every presenter share one cart model instance.
    this.providesICartModelProvider =
        ScopedProvider.create(
            CartModule_ProvidesICartModelFactory.create(builder.cartModule, provideCartProvider));
    // There is no ScopedProvider here, so each get() builds a fresh presenter over the shared
    // model.
    this.provideCartPresenterProvider =
        CartModule_ProvideCartPresenterFactory.create(builder.cartModule, providesICartModelProvider);
    // The formatter binding takes no other providers and is scoped, so one formatter serves every
    // CartViewImpl.
    this.providesDataFormatterProvider =
        ScopedProvider.create(ConfigModule_ProvidesDataFormatterFactory.create(builder.configModule));
    this.cartViewImplMembersInjector =
        CartViewImpl_MembersInjector.create(provideCartPresenterProvider, providesDataFormatterProvider);
    this.preCartFragmentMembersInjector =
        PreCartFragment_MembersInjector.create(providesICartModelProvider);
  }

  /**
   * Each inject delegates to the members injector built in initialize. The object must already
   * exist, because injection sets its fields and does not create it.
   */
  @Override
  public void inject(ReferenceApplication referenceApplication) {
    referenceApplicationMembersInjector.injectMembers(referenceApplication);
  }

  @Override
  public void inject(BannerView bannerView) {
    bannerViewMembersInjector.injectMembers(bannerView);
  }

  @Override
  public void inject(MainDashboardActivity mainDashboardActivity) {
    mainDashboardActivityMembersInjector.injectMembers(mainDashboardActivity);
  }

  @Override
  public void inject(WebImageView webImageView) {
    webImageViewMembersInjector.injectMembers(webImageView);
  }

  @Override
  public void inject(BlockViewFactory blockViewFactory) {
    blockViewFactoryMembersInjector.injectMembers(blockViewFactory);
  }

  @Override
  public void inject(PhotoGalleryAdapter photoGalleryAdapter) {
    photoGalleryAdapterMembersInjector.injectMembers(photoGalleryAdapter);
  }

  @Override
  public void inject(CampaignReceiver campaignReceiver) {
    campaignReceiverMembersInjector.injectMembers(campaignReceiver);
  }

  @Override
  public void inject(CartViewImpl cartViewImpl) {
    cartViewImplMembersInjector.injectMembers(cartViewImpl);
  }

  @Override
  public void inject(PreCartFragment preCartFragment) {
    preCartFragmentMembersInjector.injectMembers(preCartFragment);
  }

  /**
   * Collects module instances before the injector is built. Every module except AppModule may be
   * left out and gets a default instance in build().
   */
  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private ConfigModule configModule;

    private ShopModule shopModule;

    private AnaliticsModule analiticsModule;

    private LocationModule locationModule;

    private CartModule cartModule;

    private Builder() {}

    /**
     * AppModule has no default. For example, builder().appModule(m).build() creates NetModule,
     * ConfigModule, ShopModule, AnaliticsModule, LocationModule and CartModule itself, while
     * builder().build() throws IllegalStateException naming AppModule.
     */
    public Injector build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (shopModule == null) {
        this.shopModule = new ShopModule();
      }
      if (analiticsModule == null) {
        this.analiticsModule = new AnaliticsModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (cartModule == null) {
        this.cartModule = new CartModule();
      }
      return new DaggerInjector(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull. A later call replaces the earlier
     * module, and each setter returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder shopModule(ShopModule shopModule) {
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    public Builder analiticsModule(AnaliticsModule analiticsModule) {
      this.analiticsModule = Preconditions.checkNotNull(analiticsModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder cartModule(CartModule cartModule) {
      this.cartModule = Preconditions.checkNotNull(cartModule);
      return this;
    }
  }
}
