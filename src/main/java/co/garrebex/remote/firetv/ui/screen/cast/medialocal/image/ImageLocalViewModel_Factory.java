/*
 * Dagger factory that builds an ImageLocalViewModel from a provided ConnectSDKUseCase. get pulls
 * the use case from the provider on each call and passes it to newInstance, which constructs a new
 * view model each time.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;




public final class ImageLocalViewModel_Factory implements Factory<ImageLocalViewModel> {
  /**
   * Stored raw, so the cast to ConnectSDKUseCase happens in get.
   */
  private final Provider connectSDKUseCaseProvider;

  public ImageLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ImageLocalViewModel get() {
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider before passing it to the constructor.
   */
  public static ImageLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static ImageLocalViewModel_Factory create(Provider connectSDKUseCaseProvider) {
    // Uses the Dagger provider as given, with no wrapping.
    return new ImageLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ImageLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    // Calls the constructor directly and does no caching.
    return new ImageLocalViewModel(connectSDKUseCase);
  }
}
