/*
 * Turns a YoutubeDL from its provider into a YoutubeDLHandler via
 * AppModule.INSTANCE.provideYoutubeDLHandle. It consumes the YoutubeDL type that
 * AppModule_ProvideYoutubeDLFactory produces, giving a path from Context to YoutubeDL to
 * YoutubeDLHandler.
 */
package co.garrebex.remote.firetv.di;

import a.Preconditions;

import co.garrebex.remote.firetv.util.youtubedll.YoutubeDLHandler;

import com.yausername.youtubedl_android.YoutubeDL;

import jo.Provider;

public final class AppModule_ProvideYoutubeDLHandleFactory implements Provider {
  private final Provider<YoutubeDL> youtubeDLProvider;

  public AppModule_ProvideYoutubeDLHandleFactory(Provider<YoutubeDL> youtubeDLProvider) {
    this.youtubeDLProvider = youtubeDLProvider;
  }

  @Override
  public YoutubeDLHandler get() {
    // The module method runs again on every get() call, with whatever YoutubeDL the provider
    // returns at that moment.
    return provideYoutubeDLHandle(youtubeDLProvider.get());
  }

  public static AppModule_ProvideYoutubeDLHandleFactory create(
      Provider<YoutubeDL> youtubeDLProvider) {
    return new AppModule_ProvideYoutubeDLHandleFactory(youtubeDLProvider);
  }

  public static YoutubeDLHandler provideYoutubeDLHandle(YoutubeDL youtubeDL) {
    YoutubeDLHandler youtubeDLHandler = AppModule.INSTANCE.provideYoutubeDLHandle(youtubeDL);
    Preconditions.checkNotNullFromProvides(youtubeDLHandler);
    return youtubeDLHandler;
  }
}
