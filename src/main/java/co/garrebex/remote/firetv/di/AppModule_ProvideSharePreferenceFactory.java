package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Supplies the SharePreferenceService that the limit view model factories take as their only
 * dependency.
 */
public final class AppModule_ProvideSharePreferenceFactory implements ProviderFactory<SharePreferenceService> {
  private final ProviderFactory<Context> contextProvider;

  public AppModule_ProvideSharePreferenceFactory(ProviderFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    // The Context is fetched from its provider on every get before delegating.
    return provideSharePreference(contextProvider.get());
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      ProviderSource<Context> contextProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new AppModule_ProvideSharePreferenceFactory(ProviderHelper.asFactory(contextProvider));
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      ProviderFactory<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * Static path taking a ready Context. The module result passes the same check before it is
   * returned.
   */
  public static SharePreferenceService provideSharePreference(Context context) {
    SharePreferenceService service = AppModule.INSTANCE.provideSharePreference(context);
    // checks the value provided by the module
    n_2.l(service);
    return service;
  }
}
