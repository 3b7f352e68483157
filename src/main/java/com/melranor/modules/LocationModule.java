/*
 * Supplies location access under two interfaces, each backed by its own LocationProviderImp built
 * from the Application. Being separate @Singleton bindings, they yield two distinct objects, not
 * one shared instance.
 */
package com.melranor.modules;

import android.app.Application;

import com.melranor.reference.utils.LocationProvider;
import com.melranor.reference.utils.LocationProviderImp;
import com.melranor.reference.utils.LocationProviderRX;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LocationModule {
    @Provides @Singleton LocationProvider provideProvider(Application application){
        return new LocationProviderImp(application);
    }
    @Provides @Singleton LocationProviderRX provideRxProvider(Application application){
        return new LocationProviderImp(application);
    }
}
