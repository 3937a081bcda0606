package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Supplies ConnectSDK, the type AppModule_ProvideConnectApiFactory takes as its first input.
 */
public final class AppModule_ProviderConnectSDKFactory implements ProviderFactory<ConnectSDK> {
  private final ProviderFactory<Context> contextProvider;

  public AppModule_ProviderConnectSDKFactory(ProviderFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDK get() {
    // The Context is fetched from its provider on every get before delegating.
    return providerConnectSDK(contextProvider.get());
  }

  public static AppModule_ProviderConnectSDKFactory create(ProviderSource<Context> contextProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new AppModule_ProviderConnectSDKFactory(ProviderHelper.asFactory(contextProvider));
  }

  public static AppModule_ProviderConnectSDKFactory create(
      ProviderFactory<Context> contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(contextProvider);
  }

  /**
   * Static path taking a ready Context. The module result passes the same check as get.
   */
  public static ConnectSDK providerConnectSDK(Context context) {
    ConnectSDK sdk = AppModule.INSTANCE.providerConnectSDK(context);
    // checks the value provided by the module
    n_2.l(sdk);
    return sdk;
  }
}
