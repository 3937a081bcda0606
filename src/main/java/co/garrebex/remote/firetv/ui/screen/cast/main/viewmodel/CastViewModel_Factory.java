/*
 * Builds CastViewModel instances for Dagger by taking a ConnectSDKUseCase from a stored provider
 * and passing it to the view model's constructor. Callers get the factory through either create
 * overload and then call get once for each instance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;



public final class CastViewModel_Factory implements Factory<CastViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public CastViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public CastViewModel get() {
    // The provider is asked on every call and its result goes into a new CastViewModel, so two get
    // calls yield two distinct view models.
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Accepts the other provider type and passes it through Providers.asDaggerProvider before storing it.
   */
  public static CastViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static CastViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static CastViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new CastViewModel(connectSDKUseCase);
  }
}
