/*
 * Builds LanguageViewModel instances for Dagger. The constructor keeps a provider of
 * SharePreferenceService, and each get call asks it for a service and passes the result to
 * newInstance, which calls the view model constructor. The two create overloads differ only in
 * whether the given provider must first be wrapped.
 */
package co.garrebex.remote.firetv.ui.screen.language.view;

import javax.inject.Provider;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;

public final class LanguageViewModel_Factory implements Factory {
  /**
   * Read on every get call rather than once, so each view model gets whatever service the provider
   * currently returns.
   */
  private final dagger.internal.Provider sharePreferenceServiceProvider;

  public LanguageViewModel_Factory(
      dagger.internal.Provider sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Expects a SharePreferenceService from the provider; any other type makes this cast throw
    // ClassCastException.
    return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * Wraps a Provider so that both create overloads store a dagger.internal.Provider.
   */
  public static LanguageViewModel_Factory create(Provider sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static LanguageViewModel_Factory create(
      dagger.internal.Provider sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(sharePreferenceServiceProvider);
  }

  public static LanguageViewModel newInstance(SharePreferenceService sharePreferenceService) {
    return new LanguageViewModel(sharePreferenceService);
  }
}
