/*
 * Builds LimitAdViewModel instances for the Dagger graph from a SharePreferenceService provider.
 * get pulls a service from the provider and passes it to newInstance, which calls the constructor,
 * so every get call yields a new view model.
 */
package co.garrebex.remote.firetv.data.limit.ad;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LimitAdViewModel_Factory implements Factory<LimitAdViewModel> {
  /**
   * Queried once on every get call; the factory itself caches neither the service nor the view
   * model.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitAdViewModel_Factory(Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    return newInstance(localStorageProvider.get());
  }

  public static LimitAdViewModel_Factory create(
      javax.inject.Provider<SharePreferenceService> localStorageProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new LimitAdViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  public static LimitAdViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  /**
   * Static path that skips the provider, so a caller that already holds a service can build the
   * view model directly.
   */
  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
