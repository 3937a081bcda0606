/*
 * Supplies an AppInitializer by pulling a StorekitManager and a SharePreferenceInterface from its
 * two providers and passing them to AppModule.INSTANCE.provideAppInitializer. get() resolves both
 * dependencies on every call and builds nothing itself. The static provideAppInitializer does the
 * work and can be used without a factory instance.
 */
package co.garrebex.remote.firetv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import co.garrebex.remote.firetv.data.global.AppInitializer;
import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

public final class AppModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  private final Provider<StorekitManager> storekitManagerProvider;

  private final Provider<SharePreferenceInterface> localStorageProvider;

  public AppModule_ProvideAppInitializerFactory(Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceInterface> localStorageProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public AppInitializer get() {
    return provideAppInitializer(storekitManagerProvider.get(), localStorageProvider.get());
  }

  public static AppModule_ProvideAppInitializerFactory create(
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceInterface> localStorageProvider) {
    return new AppModule_ProvideAppInitializerFactory(storekitManagerProvider, localStorageProvider);
  }

  public static AppInitializer provideAppInitializer(StorekitManager storekitManager,
      SharePreferenceInterface localStorage) {
    AppInitializer appInitializer = AppModule.INSTANCE.provideAppInitializer(storekitManager, localStorage);
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method
    // returned null, so a null never reaches code that asked for an AppInitializer.
    Preconditions.checkNotNullFromProvides(appInitializer);
    return appInitializer;
  }
}
