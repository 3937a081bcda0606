package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Provides SharePreferenceInterface from DataModule. This is a separate binding from AppModule's
 * SharePreferenceService, although both take only a Context.
 */
public final class DataModule_ProvideSharePreferenceFactory implements ProviderFactory<SharePreferenceInterface> {
  private final ProviderFactory<Context> contextProvider;

  public DataModule_ProvideSharePreferenceFactory(ProviderFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceInterface get() {
    // The Context is fetched from its provider on every get before delegating.
    return provideSharePreference(contextProvider.get());
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      ProviderSource<Context> contextProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new DataModule_ProvideSharePreferenceFactory(ProviderHelper.asFactory(contextProvider));
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      ProviderFactory<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * Static path taking a ready Context. The module result passes the same check before it is
   * returned.
   */
  public static SharePreferenceInterface provideSharePreference(Context context) {
    SharePreferenceInterface sharePreference = DataModule.INSTANCE.provideSharePreference(context);
    // checks the value provided by the module
    n_2.l(sharePreference);
    return sharePreference;
  }
}
