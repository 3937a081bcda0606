/*
 * Injects a SharePreferenceService into a MainActivity's sharePreferenceService field, fetching it
 * from the provider supplied at construction each time injectMembers is called.
 */
package co.garrebex.remote.firetv.activity;

import dagger.MembersInjector;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public MainActivity_MembersInjector(
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new MainActivity_MembersInjector(sharePreferenceServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSharePreferenceService(instance, sharePreferenceServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. The static form
   * lets a caller inject a value it already holds without going through a provider.
   */
  public static void injectSharePreferenceService(MainActivity instance,
      SharePreferenceService sharePreferenceService) {
    instance.sharePreferenceService = sharePreferenceService;
  }
}
