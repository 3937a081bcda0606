package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import hc.J_2;

/**
 * Builds a new AudioLocalViewModel on every get call, taking a use case from the provider each
 * time.
 */
public final class AudioLocalViewModel_Factory implements lb.c_2<AudioLocalViewModel> {
  private final lb.c_2<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public AudioLocalViewModel_Factory(lb.c_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public AudioLocalViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Accepts the other provider type and passes it through J_2.j before storing it.
   */
  public static AudioLocalViewModel_Factory create(
      Fb.a_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(J_2.j(connectSDKUseCaseProvider));
  }

  public static AudioLocalViewModel_Factory create(
      lb.c_2<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new AudioLocalViewModel(connectSDKUseCase);
  }
}
