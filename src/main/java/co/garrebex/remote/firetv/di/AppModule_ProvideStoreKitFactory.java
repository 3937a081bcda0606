/*
 * Provides the MLStoreKit object by calling AppModule.INSTANCE.provideStoreKit with the Context
 * from its provider each time get runs. A null result is rejected before return, and nothing is
 * cached here, so repeated get calls rerun the module method.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;

import dagger.internal.Preconditions;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideStoreKitFactory implements Factory<MLStoreKit> {
  /**
   * Read on each get; the Context it yields goes straight to the module.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideStoreKitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MLStoreKit get() {
    return provideStoreKit(contextProvider.get());
  }

  public static AppModule_ProvideStoreKitFactory create(javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new AppModule_ProvideStoreKitFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideStoreKitFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(contextProvider);
  }

  public static MLStoreKit provideStoreKit(Context context) {
    // When the module yields null, checkNotNullFromProvides throws a NullPointerException and kit
    // is never returned.
    MLStoreKit kit = AppModule.INSTANCE.provideStoreKit(context);
    // checks the value provided by the module
    Preconditions.checkNotNullFromProvides(kit);
    return kit;
  }
}
