/*
 * Dagger Factory for the uncaught-exception handler. Each get() takes the Application from its
 * provider and passes it to AnaliticsModule.uncaughtExceptionHandler, so the module is asked again
 * on every call.
 */
package com.melranor.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnaliticsModule_UncaughtExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final AnaliticsModule module;
  private final Provider<Application> applicationProvider;

  public AnaliticsModule_UncaughtExceptionHandlerFactory(
      AnaliticsModule module,
      Provider<Application> applicationProvider) {  
    // Asserts are checked only when assertions are enabled; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {  
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null out.
    return Preconditions.checkNotNull(
        module.uncaughtExceptionHandler(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Thread.UncaughtExceptionHandler> create(
      AnaliticsModule module,
      Provider<Application> applicationProvider) {  
    return new AnaliticsModule_UncaughtExceptionHandlerFactory(module, applicationProvider);
  }
}
