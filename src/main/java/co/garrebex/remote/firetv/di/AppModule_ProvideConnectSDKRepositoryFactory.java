package co.garrebex.remote.firetv.di;

import inject.ProviderSource;

import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository;

import com.facebook.appevents.n_2;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Exposes the ConnectSDKRepository interface, which AppModule produces from the concrete
 * ConnectSDKRepositoryImp.
 */
public final class AppModule_ProvideConnectSDKRepositoryFactory implements ProviderFactory<ConnectSDKRepository> {
  private final ProviderFactory<ConnectSDKRepositoryImp> repositoryProvider;

  public AppModule_ProvideConnectSDKRepositoryFactory(
      ProviderFactory<ConnectSDKRepositoryImp> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectSDKRepository get() {
    // An implementation is requested from the provider on each get. Whether it is shared depends
    // on that provider.
    return provideConnectSDKRepository(repositoryProvider.get());
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      ProviderSource<ConnectSDKRepositoryImp> repositoryProvider) {
    // Wraps a ProviderSource so both create overloads yield the same factory type.
    return new AppModule_ProvideConnectSDKRepositoryFactory(ProviderHelper.asFactory(repositoryProvider));
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      ProviderFactory<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold the implementation. It runs the same check as get.
   */
  public static ConnectSDKRepository provideConnectSDKRepository(
      ConnectSDKRepositoryImp repository) {
    ConnectSDKRepository connectSDKRepository = AppModule.INSTANCE.provideConnectSDKRepository(repository);
    // checks the value provided by the module
    n_2.l(connectSDKRepository);
    return connectSDKRepository;
  }
}
