/*
 * Builds a CastVideoViewModel from three dependencies: a ConnectSDKUseCase, a YoutubeDLHandler and
 * a SharePreferenceService, each held as a provider set at construction. get() resolves all three
 * providers on every call and passes the values to newInstance, which calls the constructor
 * directly. YoutubeDLHandler is the type AppModule_ProvideYoutubeDLHandleFactory produces, and
 * SharePreferenceService is the type also injected into App and MainActivity.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;
import co.garrebex.remote.firetv.util.youtubedll.YoutubeDLHandler;

import dagger.internal.Provider;

public final class CastVideoViewModel_Factory implements Provider {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  private final Provider<YoutubeDLHandler> youtubeDLHandleProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public CastVideoViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<YoutubeDLHandler> youtubeDLHandleProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.youtubeDLHandleProvider = youtubeDLHandleProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastVideoViewModel get() {
    // Arguments are read from the providers left to right in constructor order. Each provider has
    // a distinct type, so a mix-up in this order would fail to compile.
    return newInstance(connectSDKUseCaseProvider.get(), youtubeDLHandleProvider.get(), sharePreferenceServiceProvider.get());
  }

  public static CastVideoViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<YoutubeDLHandler> youtubeDLHandleProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(connectSDKUseCaseProvider, youtubeDLHandleProvider, sharePreferenceServiceProvider);
  }

  public static CastVideoViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      YoutubeDLHandler youtubeDLHandle, SharePreferenceService sharePreferenceService) {
    return new CastVideoViewModel(connectSDKUseCase, youtubeDLHandle, sharePreferenceService);
  }
}
