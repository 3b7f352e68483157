/*
 * Adapts ConfigModule.providesDataFormatter to a Provider that takes no inputs. Each get() asks
 * the module for a formatter and rejects null. DaggerInjector wraps it in ScopedProvider, so one
 * formatter is shared.
 */
package com.melranor.modules;

import com.melranor.reference.models.DataFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidesDataFormatterFactory implements Factory<DataFormatter> {
  private final ConfigModule module;

  public ConfigModule_ProvidesDataFormatterFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataFormatter get() {
    return Preconditions.checkNotNull(
        module.providesDataFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataFormatter> create(ConfigModule module) {
    return new ConfigModule_ProvidesDataFormatterFactory(module);
  }
}
