/*
 * Builds GlobalExceptionHandler objects for Dagger. The Context for the constructor is taken from
 * the stored provider each time a handler is built, not when the factory is created.
 */
package pl.miberen.logger.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalExceptionHandler_Factory implements Factory<GlobalExceptionHandler> {
  private final Provider<Context> contextProvider;

  public GlobalExceptionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalExceptionHandler get() {
    return provideInstance(contextProvider);
  }

  public static GlobalExceptionHandler_Factory create(Provider<Context> contextProvider) {
    return new GlobalExceptionHandler_Factory(contextProvider);
  }

  /**
   * contextProvider.get runs on every call, so each handler gets whatever Context the provider
   * returns at that moment.
   */
  public static GlobalExceptionHandler provideInstance(Provider<Context> contextProvider) {
    return new GlobalExceptionHandler(contextProvider.get());
  }

  public static GlobalExceptionHandler newGlobalExceptionHandler(Context context) {
    return new GlobalExceptionHandler(context);
  }
}
