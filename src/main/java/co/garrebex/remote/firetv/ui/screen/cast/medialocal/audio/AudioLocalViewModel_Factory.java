/*
 * Builds AudioLocalViewModel instances for Dagger by taking a ConnectSDKUseCase from a stored
 * provider and handing it to the view model's constructor. Callers get the factory through either
 * create overload and then call get once for each view model.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;


public final class AudioLocalViewModel_Factory implements Factory<AudioLocalViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public AudioLocalViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public AudioLocalViewModel get() {
    // The provider is queried on each call and a fresh AudioLocalViewModel is built each time; the
    // factory itself keeps no view model.
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Accepts the other provider type and passes it through Providers.asDaggerProvider before storing it.
   */
  public static AudioLocalViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static AudioLocalViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new AudioLocalViewModel(connectSDKUseCase);
  }
}
