/*
 * Maps a ConnectSDKRepositoryImp to the ConnectSDKRepository type through
 * AppModule.INSTANCE.provideConnectSDKRepository. get takes an implementation from its provider
 * and passes it to the module. The result is returned only after a non-null check, so dependants
 * that ask for ConnectSDKRepository receive whatever the module returns for that implementation.
 */
package co.garrebex.remote.firetv.di;

import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideConnectSDKRepositoryFactory implements Factory<ConnectSDKRepository> {
  /**
   * Queried afresh on every get; no implementation is held in this factory between calls.
   */
  private final Provider<ConnectSDKRepositoryImp> repositoryProvider;

  public AppModule_ProvideConnectSDKRepositoryFactory(
      Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectSDKRepository get() {
    return provideConnectSDKRepository(repositoryProvider.get());
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      javax.inject.Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    // Wraps a javax.inject.Provider so both create overloads yield the same factory type.
    return new AppModule_ProvideConnectSDKRepositoryFactory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(repositoryProvider);
  }

  public static ConnectSDKRepository provideConnectSDKRepository(
      ConnectSDKRepositoryImp repository) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // callers never receive null from this path.
    ConnectSDKRepository connectSDKRepository = AppModule.INSTANCE.provideConnectSDKRepository(repository);
    // checks the value provided by the module
    return Preconditions.checkNotNullFromProvides(connectSDKRepository);
  }
}
