package co.garrebex.remote.firetv.ui.screen.language.view;

import provider.ProviderSource;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import helpers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds a fresh LanguageViewModel on each get and asks the provider for a SharePreferenceService
 * each time.
 */
public final class LanguageViewModel_Factory implements ProviderFactory {
  private final ProviderFactory sharePreferenceServiceProvider;

  public LanguageViewModel_Factory(
      ProviderFactory sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Throws ClassCastException if the provider yields anything but a SharePreferenceService.
    return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * Wraps a ProviderSource so that both create overloads store a ProviderFactory.
   */
  public static LanguageViewModel_Factory create(ProviderSource sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(ProviderHelper.wrap(sharePreferenceServiceProvider));
  }

  public static LanguageViewModel_Factory create(
      ProviderFactory sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(sharePreferenceServiceProvider);
  }

  public static LanguageViewModel newInstance(SharePreferenceService sharePreferenceService) {
    return new LanguageViewModel(sharePreferenceService);
  }
}
