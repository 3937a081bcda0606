package co.garrebex.remote.firetv.connectmanager;

import Fb.a_2;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import hc.J_2;

import lb.c_2;

/**
 * get() caches nothing; each call builds a new ConnectSDKService from current provider values.
 */
public final class ConnectSDKService_Factory implements c_2<ConnectSDKService> {
  private final c_2<Context> contextProvider;

  private final c_2<ConnectSDK> connectSDKProvider;

  public ConnectSDKService_Factory(c_2<Context> contextProvider,
      c_2<ConnectSDK> connectSDKProvider) {
    this.contextProvider = contextProvider;
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    return newInstance(contextProvider.get(), connectSDKProvider.get());
  }

  /**
   * This overload accepts a_2 providers and adapts each one with J_2.j, so the fields are c_2 in
   * every case.
   */
  public static ConnectSDKService_Factory create(a_2<Context> contextProvider,
      a_2<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(J_2.j(contextProvider), J_2.j(connectSDKProvider));
  }

  public static ConnectSDKService_Factory create(c_2<Context> contextProvider,
      c_2<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(contextProvider, connectSDKProvider);
  }

  /**
   * Static, so callers that already hold both dependencies need no factory instance.
   */
  public static ConnectSDKService newInstance(Context context, ConnectSDK connectSDK) {
    return new ConnectSDKService(context, connectSDK);
  }
}
