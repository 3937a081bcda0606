package co.garrebex.remote.firetv.data.limit.ad;

import inject.ProviderSource;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a LimitAdViewModel from a SharePreferenceService that comes through a provider.
 */
public final class LimitAdViewModel_Factory implements ProviderFactory<LimitAdViewModel> {
  private final ProviderFactory<SharePreferenceService> localStorageProvider;

  public LimitAdViewModel_Factory(ProviderFactory<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    // The provider is queried and a new view model is constructed on every call.
    return newInstance(localStorageProvider.get());
  }

  public static LimitAdViewModel_Factory create(
      ProviderSource<SharePreferenceService> localStorageProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new LimitAdViewModel_Factory(ProviderHelper.asFactory(localStorageProvider));
  }

  public static LimitAdViewModel_Factory create(
      ProviderFactory<SharePreferenceService> localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  /**
   * Static path that takes a ready service and skips the stored provider.
   */
  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
