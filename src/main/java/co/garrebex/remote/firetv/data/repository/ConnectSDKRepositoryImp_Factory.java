package co.garrebex.remote.firetv.data.repository;

import inject.ProviderSource;

import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Builds ConnectSDKRepositoryImp around a ConnectSDKApi obtained from a provider.
 */
public final class ConnectSDKRepositoryImp_Factory implements ProviderFactory<ConnectSDKRepositoryImp> {
  private final ProviderFactory<ConnectSDKApi> connectSDKApiProvider;

  public ConnectSDKRepositoryImp_Factory(ProviderFactory<ConnectSDKApi> connectSDKApiProvider) {
    this.connectSDKApiProvider = connectSDKApiProvider;
  }

  @Override
  public ConnectSDKRepositoryImp get() {
    // The API provider is asked on every get, so whether the API is shared depends on that
    // provider.
    return newInstance(connectSDKApiProvider.get());
  }

  public static ConnectSDKRepositoryImp_Factory create(
      ProviderSource<ConnectSDKApi> connectSDKApiProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new ConnectSDKRepositoryImp_Factory(ProviderHelper.asFactory(connectSDKApiProvider));
  }

  public static ConnectSDKRepositoryImp_Factory create(
      ProviderFactory<ConnectSDKApi> connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(connectSDKApiProvider);
  }

  /**
   * Static path that takes a ready API and skips the stored provider.
   */
  public static ConnectSDKRepositoryImp newInstance(ConnectSDKApi connectSDKApi) {
    return new ConnectSDKRepositoryImp(connectSDKApi);
  }
}
