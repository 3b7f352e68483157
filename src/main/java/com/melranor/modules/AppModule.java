package com.melranor.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the Application itself and its default preferences; the only module without a default
 * instance, since only the application can create it.
 */
@dagger.Module
public class AppModule {

    private final Application application;

    /**
     * The only way to get an Application into the graph; everything provided here hangs on it.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    Application providesApplication() {
        return application;
    }

    /**
     * Singleton, so every injection shares one default preferences instance.
     */
    @Provides @Singleton
    SharedPreferences providesDefauldSharedPreference() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
