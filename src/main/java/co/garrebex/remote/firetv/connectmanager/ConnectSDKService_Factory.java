/*
 * A Dagger factory that builds a ConnectSDKService from a Context and a ConnectSDK. get() reads
 * both providers and delegates to newInstance, so every call constructs a new service; this class
 * caches nothing. The create overloads differ only in the provider type they accept, and
 * newInstance skips providers entirely for callers that already hold the values.
 */
package co.garrebex.remote.firetv.connectmanager;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectSDKService_Factory implements Factory<ConnectSDKService> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectSDK> connectSDKProvider;

  public ConnectSDKService_Factory(Provider<Context> contextProvider,
      Provider<ConnectSDK> connectSDKProvider) {
    this.contextProvider = contextProvider;
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    // The providers are read in the order of the constructor arguments, context first and then the
    // SDK.
    return newInstance(contextProvider.get(), connectSDKProvider.get());
  }

  /**
   * This overload accepts javax.inject providers and adapts each one with
   * Providers.asDaggerProvider, so the fields are dagger Providers in every case.
   */
  public static ConnectSDKService_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(connectSDKProvider));
  }

  /**
   * This overload stores the Dagger providers exactly as given, with no wrapping.
   */
  public static ConnectSDKService_Factory create(Provider<Context> contextProvider,
      Provider<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(contextProvider, connectSDKProvider);
  }

  /**
   * Static, so code that already holds the Context and ConnectSDK can build the service without a
   * factory.
   */
  public static ConnectSDKService newInstance(Context context, ConnectSDK connectSDK) {
    return new ConnectSDKService(context, connectSDK);
  }
}
