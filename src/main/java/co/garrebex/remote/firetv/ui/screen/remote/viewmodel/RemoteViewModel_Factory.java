/*
 * Builds RemoteViewModel instances for Dagger by pulling a ConnectSDKUseCase and a
 * SharePreferenceService from two stored providers on each get() and passing them to the
 * constructor through newInstance. The two static create overloads accept either javax.inject or
 * Dagger's own Provider type, so callers of both APIs end up with the same stored field types.
 * newInstance can also be called directly when both dependencies are already in hand.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteViewModel_Factory implements Factory<RemoteViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public RemoteViewModel_Factory(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public RemoteViewModel get() {
    // Both providers are queried on every call, so each get() builds a fresh RemoteViewModel;
    // whether the dependencies themselves are shared depends on how those providers are scoped.
    return newInstance(connectSDKUseCaseProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * Each javax.inject.Provider is adapted through ProviderHelper.toFactory, so both overloads end up with
   * the same field types.
   */
  public static RemoteViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      javax.inject.Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new RemoteViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static RemoteViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new RemoteViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static RemoteViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new RemoteViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
