/*
 * Supplies the SharePreferenceService that the limit view model factories take, by passing the
 * provided Context to AppModule.INSTANCE.provideSharePreference on each get. The result is checked
 * for null before it is returned. This factory keeps no instance of its own, so any sharing of one
 * service across callers has to come from whatever wraps it.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Preconditions;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideSharePreferenceFactory implements Factory<SharePreferenceService> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharePreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    return provideSharePreference(contextProvider.get());
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new AppModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(contextProvider);
  }

  public static SharePreferenceService provideSharePreference(Context context) {
    // A null from the module makes checkNotNullFromProvides throw, so the return below only ever
    // sees a non-null service.
    SharePreferenceService service = AppModule.INSTANCE.provideSharePreference(context);
    // checks the value provided by the module
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
