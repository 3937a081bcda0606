/*
 * Builds LimitTabViewModel instances for the Dagger graph from a SharePreferenceService provider.
 * get asks the provider for a service and passes it to newInstance, which invokes the constructor,
 * so each get call returns a separate view model.
 */
package co.garrebex.remote.firetv.data.limit.tab;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LimitTabViewModel_Factory implements Factory<LimitTabViewModel> {
  /**
   * Read again on each get call; nothing is stored between calls, so any sharing of the service is
   * up to the provider.
   */
  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public LimitTabViewModel_Factory(
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LimitTabViewModel get() {
    return newInstance(sharePreferenceServiceProvider.get());
  }

  public static LimitTabViewModel_Factory create(
      javax.inject.Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new LimitTabViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static LimitTabViewModel_Factory create(
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new LimitTabViewModel_Factory(sharePreferenceServiceProvider);
  }

  /**
   * Static constructor path that needs no provider, usable when a service instance is already at
   * hand.
   */
  public static LimitTabViewModel newInstance(SharePreferenceService sharePreferenceService) {
    return new LimitTabViewModel(sharePreferenceService);
  }
}
