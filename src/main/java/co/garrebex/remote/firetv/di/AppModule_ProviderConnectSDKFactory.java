/*
 * Creates the ConnectSDK object by passing the provided Context to
 * AppModule.INSTANCE.providerConnectSDK on each get, checking the result for null before returning
 * it. The ConnectSDK type it returns is the one AppModule_ProvideConnectApiFactory takes as its
 * first dependency.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProviderConnectSDKFactory implements Factory<ConnectSDK> {
  private final Provider<Context> contextProvider;

  public AppModule_ProviderConnectSDKFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDK get() {
    return providerConnectSDK(contextProvider.get());
  }

  public static AppModule_ProviderConnectSDKFactory create(javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new AppModule_ProviderConnectSDKFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProviderConnectSDKFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(contextProvider);
  }

  public static ConnectSDK providerConnectSDK(Context context) {
    // A null from the module triggers a NullPointerException in checkNotNullFromProvides rather
    // than a null return.
    ConnectSDK sdk = AppModule.INSTANCE.providerConnectSDK(context);
    // checks the value provided by the module
    return Preconditions.checkNotNullFromProvides(sdk);
  }
}
