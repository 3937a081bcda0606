/*
 * Builds SubscriptionViewModel instances from two stored providers. get pulls a StorekitManager
 * and a SharePreferenceService from them on every call and hands both to newInstance, which runs
 * the constructor. The two create overloads differ only in the provider type they accept.
 * newInstance can also be called directly with ready objects, without any provider.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel;

import javax.inject.Provider;

import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;

public final class SubscriptionViewModel_Factory implements Factory {
  private final dagger.internal.Provider storekitManagerProvider;

  private final dagger.internal.Provider sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(
      dagger.internal.Provider storekitManagerProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Both providers are asked again on each call, so whether two view models share a dependency
    // depends on how each provider itself hands out objects. Each cast throws ClassCastException
    // if a provider yields an object of another type.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider storekitManagerProvider,
      Provider sharePreferenceServiceProvider) {
    // This overload wraps each argument with Providers.asDaggerProvider before storing it. The dagger.internal.Provider overload below
    // stores its arguments as given.
    return new SubscriptionViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * Used when the caller already holds dagger.internal.Provider values, so no wrapping step is
   * needed.
   */
  public static SubscriptionViewModel_Factory create(
      dagger.internal.Provider storekitManagerProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved and does nothing beyond calling the constructor.
   */
  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
