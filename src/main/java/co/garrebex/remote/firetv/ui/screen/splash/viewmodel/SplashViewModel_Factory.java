/*
 * Builds SplashViewModel instances for Dagger by fetching a StorekitManager and a
 * SharePreferenceInterface from two stored providers on each get() and passing them to the
 * constructor through newInstance. The first create overload takes javax.inject providers and
 * wraps each one with Providers.asDaggerProvider. The second takes Dagger providers as they are,
 * so both overloads store the same field types.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel;

import javax.inject.Provider;

import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import dagger.internal.Providers;

import dagger.internal.Factory;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final dagger.internal.Provider<StorekitManager> storekitManagerProvider;

  private final dagger.internal.Provider<SharePreferenceInterface> sharePreferenceServiceProvider;

  public SplashViewModel_Factory(dagger.internal.Provider<StorekitManager> storekitManagerProvider,
      dagger.internal.Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call queries both providers, so every get() builds a new SplashViewModel; whether the
    // dependency instances are shared follows the providers' own scoping.
    return newInstance(storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static SplashViewModel_Factory create(
      dagger.internal.Provider<StorekitManager> storekitManagerProvider,
      dagger.internal.Provider<SharePreferenceInterface> sharePreferenceServiceProvider) {
    return new SplashViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static SplashViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceInterface sharePreferenceService) {
    return new SplashViewModel(storekitManager, sharePreferenceService);
  }
}
