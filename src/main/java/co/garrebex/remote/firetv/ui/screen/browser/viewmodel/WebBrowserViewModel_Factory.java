/*
 * Creates a WebBrowserViewModel whose only constructor argument is a YoutubeDLHandler, taken from
 * the provider at the moment get() is called.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel;

import co.garrebex.remote.firetv.util.youtubedll.YoutubeDLHandler;

import dagger.internal.Provider;

public final class WebBrowserViewModel_Factory implements Provider {
  private final Provider<YoutubeDLHandler> youtubeDLHandleProvider;

  public WebBrowserViewModel_Factory(Provider<YoutubeDLHandler> youtubeDLHandleProvider) {
    this.youtubeDLHandleProvider = youtubeDLHandleProvider;
  }

  @Override
  public WebBrowserViewModel get() {
    return newInstance(youtubeDLHandleProvider.get());
  }

  public static WebBrowserViewModel_Factory create(
      Provider<YoutubeDLHandler> youtubeDLHandleProvider) {
    return new WebBrowserViewModel_Factory(youtubeDLHandleProvider);
  }

  /**
   * Calls the constructor directly, with no module method in between, so each call returns a new
   * WebBrowserViewModel.
   */
  public static WebBrowserViewModel newInstance(YoutubeDLHandler youtubeDLHandle) {
    return new WebBrowserViewModel(youtubeDLHandle);
  }
}
