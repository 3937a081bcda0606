/*
 * Assembles the StorekitManager from three dependencies, a Context, a SharePreferenceService and
 * an MLStoreKit, each read from its own provider and passed to
 * AppModule.INSTANCE.provideStorekitManager. get queries the providers in that order, since Java
 * evaluates arguments left to right. The module result passes a non-null check before it is
 * returned. The factory holds no instance, so each get runs the module method again.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Preconditions;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideStorekitManagerFactory implements Factory<StorekitManager> {
  private final Provider<Context> contextProvider;

  /**
   * Same service type that the limit view model factories receive, so they share one object only
   * if this provider hands out the same one.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  private final Provider<MLStoreKit> mlStoreKitProvider;

  public AppModule_ProvideStorekitManagerFactory(Provider<Context> contextProvider,
      Provider<SharePreferenceService> localStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    return provideStorekitManager(contextProvider.get(), localStorageProvider.get(), mlStoreKitProvider.get());
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharePreferenceService> localStorageProvider,
      javax.inject.Provider<MLStoreKit> mlStoreKitProvider) {
    // Each of the three javax.inject.Provider arguments is adapted separately with
    // Providers.asDaggerProvider. The argument order must match the constructor's order: context,
    // then storage, then store kit.
    return new AppModule_ProvideStorekitManagerFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(localStorageProvider), Providers.asDaggerProvider(mlStoreKitProvider));
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      Provider<Context> contextProvider,
      Provider<SharePreferenceService> localStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(contextProvider, localStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager provideStorekitManager(Context context,
      SharePreferenceService localStorage, MLStoreKit mlStoreKit) {
    // A null manager makes checkNotNullFromProvides throw a NullPointerException, so callers never
    // receive null.
    StorekitManager storekitManager = AppModule.INSTANCE.provideStorekitManager(context, localStorage, mlStoreKit);
    // checks the value provided by the module
    Preconditions.checkNotNullFromProvides(storekitManager);
    return storekitManager;
  }
}
