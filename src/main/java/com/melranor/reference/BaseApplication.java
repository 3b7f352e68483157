/*
 * Base Android application that installs multidex when the base context is attached. On creation
 * it builds the Dagger Injector from the app's modules and counts one more app start for the rate
 * dialog. Components get their dependencies through getInjector, which returns null until onCreate
 * has run.
 */
package com.melranor.reference;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.melranor.modules.AnaliticsModule;
import com.melranor.modules.AppModule;
import com.melranor.modules.CartModule;
import com.melranor.modules.DaggerInjector;
import com.melranor.modules.Injector;
import com.melranor.modules.LocationModule;
import com.melranor.modules.NetModule;
import com.melranor.modules.ShopModule;
import com.melranor.reference.utils.RateDialogUtils;

public abstract class BaseApplication extends Application {

    private Injector injector;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injector = DaggerInjector.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule())
                .shopModule(new ShopModule())
                .analiticsModule(new AnaliticsModule())
                .locationModule(new LocationModule())
                .cartModule(new CartModule())
                .build();
        RateDialogUtils.updateAppStartCount(this);
    }


    public Injector getInjector() {
        return injector;
    }
}
