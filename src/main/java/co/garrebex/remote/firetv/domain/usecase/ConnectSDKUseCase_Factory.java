/*
 * Supplies ConnectSDKUseCase objects through Dagger's Factory interface. The stored repository
 * provider is queried on every get(), and its result goes to newInstance, so each call constructs
 * a new use case instead of caching one.
 */
package co.garrebex.remote.firetv.domain.usecase;

import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectSDKUseCase_Factory implements Factory<ConnectSDKUseCase> {
    private final Provider<ConnectSDKRepository> connectSDKRepositoryProvider;

    public ConnectSDKUseCase_Factory(Provider<ConnectSDKRepository> connectSDKRepositoryProvider) {
        this.connectSDKRepositoryProvider = connectSDKRepositoryProvider;
    }

    public static ConnectSDKUseCase_Factory create(javax.inject.Provider<ConnectSDKRepository> provider) {
        return new ConnectSDKUseCase_Factory(Providers.asDaggerProvider(provider));
    }

    public static ConnectSDKUseCase newInstance(ConnectSDKRepository connectSDKRepository) {
        return new ConnectSDKUseCase(connectSDKRepository);
    }

    /**
     * Stores an already-Dagger provider unchanged, while the javax.inject overload above converts
     * its provider first and then reaches the same constructor.
     */
    public static ConnectSDKUseCase_Factory create(Provider<ConnectSDKRepository> provider) {
        return new ConnectSDKUseCase_Factory(provider);
    }

    @Override
    public ConnectSDKUseCase get() {
        return newInstance(this.connectSDKRepositoryProvider.get());
    }
}
