/*
 * Declares the injection entry points over the listed modules. Each inject method fills the fields
 * of an existing object of one type, and DaggerInjector implements every one of them. The
 * @Singleton scope ties single-instance bindings to one injector instance, so objects share those
 * values only when filled by the same injector.
 */
package com.melranor.modules;

import com.melranor.config.BlockViewFactory;
import com.melranor.config.commonviews.BannerView;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.goods.PreCartFragment;
import com.melranor.reference.push_logic.CampaignReceiver;
import com.melranor.reference.view.CartViewImpl;
import com.melranor.reference.views.WebImageView;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
 modules = {
  AppModule.class,
  NetModule.class,
  ConfigModule.class,
  ShopModule.class,
  AnaliticsModule.class,
  LocationModule.class,
  CartModule.class
 }
)

public interface Injector {
    // A class whose fields need injecting must have its own method here, because members injection
    // goes by the declared parameter type.
    void inject(BlockViewFactory blockViewFactory);

    void inject(BannerView bannerView);

    void inject(ReferenceApplication referenceApplication);

    void inject(MainDashboardActivity mainDashboardActivity);

    void inject(PreCartFragment preCartFragment);

    void inject(CampaignReceiver campaignReceiver);

    void inject(CartViewImpl cartView);

    void inject(WebImageView webImageView);

    void inject(PhotoGalleryAdapter photoGalleryAdapter);
}
