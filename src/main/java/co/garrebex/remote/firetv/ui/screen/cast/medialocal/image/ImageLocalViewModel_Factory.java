package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import helper.ProviderHelper;

import factory.ProviderFactory;

import source.ProviderSource;

/**
 * Builds ImageLocalViewModel from a provider of ConnectSDKUseCase.
 */
public final class ImageLocalViewModel_Factory implements ProviderFactory {
  private final ProviderFactory connectSDKUseCaseProvider;

  public ImageLocalViewModel_Factory(ProviderFactory connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ImageLocalViewModel get() {
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * Adapts a ProviderSource before passing it to the constructor.
   */
  public static ImageLocalViewModel_Factory create(ProviderSource connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(ProviderHelper.j(connectSDKUseCaseProvider));
  }

  public static ImageLocalViewModel_Factory create(ProviderFactory connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ImageLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ImageLocalViewModel(connectSDKUseCase);
  }
}
