package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import firebase.FirebaseApp;

import android.content.Context;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Supplies a FirebaseApp from AppModule, using a Context taken from the provider.
 */
public final class AppModule_ProvideFirebaseAppFactory implements ProviderFactory<FirebaseApp> {
  private final ProviderFactory<Context> contextProvider;

  public AppModule_ProvideFirebaseAppFactory(ProviderFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    // The Context is fetched from its provider on every call before delegating.
    return provideFirebaseApp(contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAppFactory create(
      ProviderSource<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAppFactory(ProviderHelper.asFactory(contextProvider));
  }

  public static AppModule_ProvideFirebaseAppFactory create(
      ProviderFactory<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAppFactory(contextProvider);
  }

  /**
   * Returns the module's value as is. Unlike the other AppModule methods here, no check runs on
   * it.
   */
  public static FirebaseApp provideFirebaseApp(Context context) {
    return AppModule.INSTANCE.provideFirebaseApp(context);
  }
}
