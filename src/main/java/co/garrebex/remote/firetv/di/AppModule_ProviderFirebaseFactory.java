/*
 * Obtains a Firebase object for a given Android Context by delegating to
 * AppModule.INSTANCE.providerFirebase, with the Context pulled from the provider each time get()
 * runs.
 */
package co.garrebex.remote.firetv.di;

import a.Preconditions;

import android.content.Context;

import jo.Provider;

import wh.Firebase;

public final class AppModule_ProviderFirebaseFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AppModule_ProviderFirebaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Firebase get() {
    return providerFirebase(contextProvider.get());
  }

  public static AppModule_ProviderFirebaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProviderFirebaseFactory(contextProvider);
  }

  /**
   * This method is static so the module call and its null check can run without a factory
   * instance.
   */
  public static Firebase providerFirebase(Context context) {
    Firebase firebase = AppModule.INSTANCE.providerFirebase(context);
    Preconditions.checkNotNullFromProvides(firebase);
    return firebase;
  }
}
