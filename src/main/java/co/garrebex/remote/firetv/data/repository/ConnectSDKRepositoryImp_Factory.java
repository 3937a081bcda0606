/*
 * Supplies ConnectSDKRepositoryImp objects to the Dagger graph. get fetches a ConnectSDKApi from
 * its provider and passes it to newInstance, which calls the constructor, so each get returns a
 * fresh repository unless a caller caches it.
 */
package co.garrebex.remote.firetv.data.repository;

import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectSDKRepositoryImp_Factory implements Factory<ConnectSDKRepositoryImp> {
  private final Provider<ConnectSDKApi> connectSDKApiProvider;

  public ConnectSDKRepositoryImp_Factory(Provider<ConnectSDKApi> connectSDKApiProvider) {
    this.connectSDKApiProvider = connectSDKApiProvider;
  }

  @Override
  public ConnectSDKRepositoryImp get() {
    return newInstance(connectSDKApiProvider.get());
  }

  /**
   * Adapts the javax.inject.Provider with Providers.asDaggerProvider, so both create overloads
   * store the same provider type.
   */
  public static ConnectSDKRepositoryImp_Factory create(
      javax.inject.Provider<ConnectSDKApi> connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(Providers.asDaggerProvider(connectSDKApiProvider));
  }

  public static ConnectSDKRepositoryImp_Factory create(
      Provider<ConnectSDKApi> connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(connectSDKApiProvider);
  }

  public static ConnectSDKRepositoryImp newInstance(ConnectSDKApi connectSDKApi) {
    return new ConnectSDKRepositoryImp(connectSDKApi);
  }
}
