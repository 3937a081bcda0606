package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Produces a ConnectSDKApi by delegating to AppModule with a ConnectSDK and a Context.
 */
public final class AppModule_ProvideConnectApiFactory implements ProviderFactory<ConnectSDKApi> {
  private final ProviderFactory<ConnectSDK> connectSDKProvider;

  private final ProviderFactory<Context> contextProvider;

  public AppModule_ProvideConnectApiFactory(ProviderFactory<ConnectSDK> connectSDKProvider,
      ProviderFactory<Context> contextProvider) {
    this.connectSDKProvider = connectSDKProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDKApi get() {
    // Both providers are queried on each get, ConnectSDK first and then Context, because Java
    // evaluates arguments left to right.
    return provideConnectApi(connectSDKProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideConnectApiFactory create(
      ProviderSource<ConnectSDK> connectSDKProvider, ProviderSource<Context> contextProvider) {
    // Each source is wrapped on its own. No overload mixes a source with a factory.
    return new AppModule_ProvideConnectApiFactory(ProviderHelper.asFactory(connectSDKProvider), ProviderHelper.asFactory(contextProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(
      ProviderFactory<ConnectSDK> connectSDKProvider, ProviderFactory<Context> contextProvider) {
    return new AppModule_ProvideConnectApiFactory(connectSDKProvider, contextProvider);
  }

  /**
   * Static path for callers holding both inputs. The module result goes through the same check as
   * get.
   */
  public static ConnectSDKApi provideConnectApi(ConnectSDK connectSDK, Context context) {
    ConnectSDKApi api = AppModule.INSTANCE.provideConnectApi(connectSDK, context);
    // checks the value provided by the module
    n_2.l(api);
    return api;
  }
}
