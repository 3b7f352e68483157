/*
 * Dagger Factory for the default SharedPreferences. Each get() calls
 * AppModule.providesDefauldSharedPreference again and throws NullPointerException if that returns
 * null.
 */
package com.melranor.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDefauldSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvidesDefauldSharedPreferenceFactory(AppModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {  
    return Preconditions.checkNotNull(
        module.providesDefauldSharedPreference(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {  
    return new AppModule_ProvidesDefauldSharedPreferenceFactory(module);
  }
}
