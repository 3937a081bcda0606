/*
 * Produces the ConnectSDKApi binding by passing a ConnectSDK and a Context to
 * AppModule.INSTANCE.provideConnectApi. Both providers are queried on every get call, the
 * ConnectSDK one first because Java evaluates arguments left to right. The result must pass a
 * non-null check before it is returned.
 */
package co.garrebex.remote.firetv.di;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideConnectApiFactory implements Factory<ConnectSDKApi> {
  private final Provider<ConnectSDK> connectSDKProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectApiFactory(Provider<ConnectSDK> connectSDKProvider,
      Provider<Context> contextProvider) {
    this.connectSDKProvider = connectSDKProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDKApi get() {
    // This class caches nothing, so each call runs the module method again with freshly fetched
    // arguments.
    return provideConnectApi(connectSDKProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideConnectApiFactory create(
      javax.inject.Provider<ConnectSDK> connectSDKProvider, javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectApiFactory(Providers.asDaggerProvider(connectSDKProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(
      Provider<ConnectSDK> connectSDKProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectApiFactory(connectSDKProvider, contextProvider);
  }

  public static ConnectSDKApi provideConnectApi(ConnectSDK connectSDK, Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to dependants.
    ConnectSDKApi api = AppModule.INSTANCE.provideConnectApi(connectSDK, context);
    // checks the value provided by the module
    return Preconditions.checkNotNullFromProvides(api);
  }
}
