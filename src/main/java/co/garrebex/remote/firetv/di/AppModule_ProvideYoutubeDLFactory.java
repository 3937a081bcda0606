/*
 * Builds a YoutubeDL object from an Android Context through AppModule.INSTANCE.provideYoutubeDL,
 * fetching the Context from its provider on each get() call.
 */
package co.garrebex.remote.firetv.di;

import a.Preconditions;

import android.content.Context;

import com.yausername.youtubedl_android.YoutubeDL;

import jo.Provider;

public final class AppModule_ProvideYoutubeDLFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideYoutubeDLFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public YoutubeDL get() {
    return provideYoutubeDL(contextProvider.get());
  }

  public static AppModule_ProvideYoutubeDLFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideYoutubeDLFactory(contextProvider);
  }

  public static YoutubeDL provideYoutubeDL(Context context) {
    YoutubeDL youtubeDL = AppModule.INSTANCE.provideYoutubeDL(context);
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is
    // returned, so the caller only receives what that check lets through.
    Preconditions.checkNotNullFromProvides(youtubeDL);
    return youtubeDL;
  }
}
