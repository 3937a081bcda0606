package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel;

import Fb.a_2;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import hc.J_2;

import lb.c_2;

/**
 * Builds a new CastViewModel on every get call, taking a use case from the provider each time.
 */
public final class CastViewModel_Factory implements c_2<CastViewModel> {
  private final c_2<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public CastViewModel_Factory(c_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public CastViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Accepts the other provider type and passes it through J_2.j before storing it.
   */
  public static CastViewModel_Factory create(
      a_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(J_2.j(connectSDKUseCaseProvider));
  }

  public static CastViewModel_Factory create(
      c_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static CastViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new CastViewModel(connectSDKUseCase);
  }
}
