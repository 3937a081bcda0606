package co.garrebex.remote.firetv.data.limit.tab;

import inject.ProviderSource;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a LimitTabViewModel from a SharePreferenceService that comes through a provider.
 */
public final class LimitTabViewModel_Factory implements ProviderFactory<LimitTabViewModel> {
  private final ProviderFactory<SharePreferenceService> sharePreferenceServiceProvider;

  public LimitTabViewModel_Factory(
      ProviderFactory<SharePreferenceService> sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LimitTabViewModel get() {
    // The provider is queried and a new view model is constructed on every call, so nothing is
    // cached here.
    return newInstance(sharePreferenceServiceProvider.get());
  }

  public static LimitTabViewModel_Factory create(
      ProviderSource<SharePreferenceService> sharePreferenceServiceProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new LimitTabViewModel_Factory(ProviderHelper.asFactory(sharePreferenceServiceProvider));
  }

  public static LimitTabViewModel_Factory create(
      ProviderFactory<SharePreferenceService> sharePreferenceServiceProvider) {
    return new LimitTabViewModel_Factory(sharePreferenceServiceProvider);
  }

  /**
   * Static path that takes a ready service and skips the stored provider.
   */
  public static LimitTabViewModel newInstance(SharePreferenceService sharePreferenceService) {
    return new LimitTabViewModel(sharePreferenceService);
  }
}
