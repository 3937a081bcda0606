package co.garrebex.remote.firetv.data.limit.usage;

import inject.ProviderSource;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a LimitUsageViewModel from a SharePreferenceService that comes through a provider.
 */
public final class LimitUsageViewModel_Factory implements ProviderFactory<LimitUsageViewModel> {
  private final ProviderFactory<SharePreferenceService> localStorageProvider;

  public LimitUsageViewModel_Factory(
      ProviderFactory<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitUsageViewModel get() {
    // The provider is queried and a new view model is constructed on every call.
    return newInstance(localStorageProvider.get());
  }

  public static LimitUsageViewModel_Factory create(
      ProviderSource<SharePreferenceService> localStorageProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new LimitUsageViewModel_Factory(ProviderHelper.asFactory(localStorageProvider));
  }

  public static LimitUsageViewModel_Factory create(
      ProviderFactory<SharePreferenceService> localStorageProvider) {
    return new LimitUsageViewModel_Factory(localStorageProvider);
  }

  /**
   * Static path that takes a ready service and skips the stored provider entirely.
   */
  public static LimitUsageViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitUsageViewModel(localStorage);
  }
}
