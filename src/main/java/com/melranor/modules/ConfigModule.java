/*
 * Sets up the shared configuration and a formatter for goods counts and prices. providesConfig
 * initializes the static Config from the Application and Gson, then returns what Config.get()
 * gives.
 */
package com.melranor.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.melranor.config.common.Config;
import com.melranor.config.common.ConfigUtils;
import com.melranor.config.prototype.IConfiguration;
import com.melranor.reference.models.DataFormatter;
import com.melranor.reference.utils.text.RussianPlurals;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ConfigModule {

    @Provides
    @Singleton
    IConfiguration providesConfig(Application application,Gson gson){
        // Init comes before get. As a @Singleton wrapped in ScopedProvider, this runs once per
        // injector.
        Config.init(application,gson);
        return Config.get();
    }

    @Provides
    @Singleton
    DataFormatter providesDataFormatter() {
        // The formatter only forwards: quantities go to RussianPlurals.formatGoodsCount and costs
        // to ConfigUtils.formatCurrency, so those methods decide the output.
        return new DataFormatter() {
            @Override
            public String formatQuantity(int quantity) {
                return RussianPlurals.formatGoodsCount(quantity);
            }

            @Override
            public String formatCost(double cost) {
                return ConfigUtils.formatCurrency(cost);
            }
        };
    }
}
