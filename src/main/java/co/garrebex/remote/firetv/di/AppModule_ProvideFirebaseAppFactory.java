/*
 * Hands out FirebaseApp objects by passing the provided Context to
 * AppModule.INSTANCE.provideFirebaseApp on each get call.
 */
package co.garrebex.remote.firetv.di;

import com.google.firebase.FirebaseApp;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAppFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAppFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Converts the javax.inject.Provider with Providers.asDaggerProvider, so both create overloads
    // build the factory from the same provider type.
    return new AppModule_ProvideFirebaseAppFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideFirebaseAppFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAppFactory(contextProvider);
  }

  public static FirebaseApp provideFirebaseApp(Context context) {
    // The module result is returned as is, without the non-null check that the other AppModule
    // factories here apply.
    return AppModule.INSTANCE.provideFirebaseApp(context);
  }
}
