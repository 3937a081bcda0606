package co.garrebex.remote.firetv.ui.screen.splash.viewmodel;

import inject.ProviderSource;

import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a SplashViewModel from a StorekitManager provider and a SharePreferenceInterface
 * provider.
 */
public final class SplashViewModel_Factory implements ProviderFactory<SplashViewModel> {
  private final ProviderFactory<StorekitManager> storekitManagerProvider;

  private final ProviderFactory<SharePreferenceInterface> sharePreferenceServiceProvider;

  public SplashViewModel_Factory(ProviderFactory<StorekitManager> storekitManagerProvider,
      ProviderFactory<SharePreferenceInterface> sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new view model on every call. The StorekitManager is fetched first, then the preference
    // value.
    return newInstance(storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  public static SplashViewModel_Factory create(
      ProviderSource<StorekitManager> storekitManagerProvider,
      ProviderSource<SharePreferenceInterface> sharePreferenceServiceProvider) {
    // Adapts each source with ProviderHelper.toFactory before storing it.
    return new SplashViewModel_Factory(ProviderHelper.toFactory(storekitManagerProvider), ProviderHelper.toFactory(sharePreferenceServiceProvider));
  }

  public static SplashViewModel_Factory create(
      ProviderFactory<StorekitManager> storekitManagerProvider,
      ProviderFactory<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new SplashViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * Builds directly from resolved values, bypassing the providers.
   */
  public static SplashViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceInterface sharePreferenceService) {
    return new SplashViewModel(storekitManager, sharePreferenceService);
  }
}
