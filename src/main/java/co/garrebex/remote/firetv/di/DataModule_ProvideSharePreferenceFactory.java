/*
 * Supplies a SharePreferenceInterface through DataModule.INSTANCE.provideSharePreference, feeding
 * it the Context from its provider on each get call. It is separate from
 * AppModule_ProvideSharePreferenceFactory: the method name is the same, but the module differs and
 * the return type is SharePreferenceInterface rather than SharePreferenceService. The module
 * result is checked for null before return, and no instance is cached here.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideSharePreferenceFactory implements Factory<SharePreferenceInterface> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharePreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceInterface get() {
    return provideSharePreference(contextProvider.get());
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new DataModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(contextProvider);
  }

  public static SharePreferenceInterface provideSharePreference(Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // sharePreference is non-null at the return.
    SharePreferenceInterface sharePreference = DataModule.INSTANCE.provideSharePreference(context);
    // checks the value provided by the module
    Preconditions.checkNotNullFromProvides(sharePreference);
    return sharePreference;
  }
}
