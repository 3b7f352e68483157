/*
 * Shares one cart model built from the injected ShoppingCart and the config's application data.
 * Each request builds a new presenter over that model.
 */
package com.melranor.modules;

import com.melranor.client.models.ShoppingCart;
import com.melranor.config.common.Config;
import com.melranor.new_api.Api;
import com.melranor.reference.models.CartModelImpl;
import com.melranor.reference.models.ICartModel;
import com.melranor.reference.presenter.CartPresenterImp;
import com.melranor.reference.presenter.ICartPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CartModule {

    @Provides
    @Singleton
    ICartModel providesICartModel(ShoppingCart cart) {
        // IConfiguration is not a dependency of this method, so injection does nothing to put
        // Config.init before this Config.get() call.
        return new CartModelImpl(cart, Config.get().getApplicationData());
    }

    @Provides
    ICartPresenter provideCartPresenter(ICartModel model) {
        // Api comes from its static accessor, not from the injected Api binding.
        return new CartPresenterImp(model, Api.getInstance());
    }
}
