/*
 * Builds LimitUsageViewModel instances for the Dagger graph from a SharePreferenceService
 * provider. get obtains a service from the provider and forwards it to newInstance, which calls
 * the constructor, so each get call produces a new view model.
 */
package co.garrebex.remote.firetv.data.limit.usage;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LimitUsageViewModel_Factory implements Factory<LimitUsageViewModel> {
  /**
   * Consulted on every get call; the factory keeps no reference to a service or to a view model it
   * built.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitUsageViewModel_Factory(
      Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitUsageViewModel get() {
    return newInstance(localStorageProvider.get());
  }

  public static LimitUsageViewModel_Factory create(
      javax.inject.Provider<SharePreferenceService> localStorageProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new LimitUsageViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  public static LimitUsageViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitUsageViewModel_Factory(localStorageProvider);
  }

  /**
   * Static path that bypasses the provider, for callers that already hold a service.
   */
  public static LimitUsageViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitUsageViewModel(localStorage);
  }
}
