/*
 * A Dagger factory that builds an AppInitializer from a StorekitManager and a
 * SharePreferenceInterface. get() pulls both from their providers on every call and delegates to
 * newInstance, so each call constructs a fresh AppInitializer even if the providers return shared
 * dependencies. The two create overloads differ only in whether they receive javax.inject or
 * Dagger providers.
 */
package co.garrebex.remote.firetv.data.global;

import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppInitializer_Factory implements Factory<AppInitializer> {
  private final Provider<StorekitManager> storekitManagerProvider;

  /**
   * This field is typed by the interface SharePreferenceInterface, while StorekitManager_Factory
   * takes the concrete SharePreferenceService. Building both objects therefore needs a binding for
   * each type.
   */
  private final Provider<SharePreferenceInterface> sharePreferenceServiceProvider;

  public AppInitializer_Factory(Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public AppInitializer get() {
    // The argument order matches AppInitializer's constructor, storekit manager first and
    // preferences second; swapping them would not compile, because the types differ.
    return newInstance(storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * The javax.inject overload wraps each provider with Providers.asDaggerProvider, so the stored fields
   * are always dagger.internal.Provider.
   */
  public static AppInitializer_Factory create(
      javax.inject.Provider<StorekitManager> storekitManagerProvider,
      javax.inject.Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(Providers.asDaggerProvider(storekitManagerProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * The Dagger-provider overload stores both providers unchanged.
   */
  public static AppInitializer_Factory create(
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * The static entry point behind get(). It can also be called directly with values that are
   * already resolved.
   */
  public static AppInitializer newInstance(StorekitManager storekitManager,
      SharePreferenceInterface sharePreferenceService) {
    return new AppInitializer(storekitManager, sharePreferenceService);
  }
}
