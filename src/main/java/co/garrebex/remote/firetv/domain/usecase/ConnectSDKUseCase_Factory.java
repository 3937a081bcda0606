package co.garrebex.remote.firetv.domain.usecase;

import Fb.ProviderSource;

import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository;

import hc.ProviderHelper;

import lb.ProviderFactory;

/**
 * Creates a new ConnectSDKUseCase on each get(). The repository is read from the provider at that
 * moment, not when the factory is built.
 */
public final class ConnectSDKUseCase_Factory implements ProviderFactory {
    private final ProviderFactory connectSDKRepositoryProvider;

    public ConnectSDKUseCase_Factory(ProviderFactory connectSDKRepositoryProvider) {
        this.connectSDKRepositoryProvider = connectSDKRepositoryProvider;
    }

    /**
     * This overload accepts a ProviderSource and adapts it through ProviderHelper.asProvider
     * before storing it.
     */
    public static ConnectSDKUseCase_Factory create(ProviderSource provider) {
        return new ConnectSDKUseCase_Factory(ProviderHelper.asProvider(provider));
    }

    public static ConnectSDKUseCase newInstance(ConnectSDKRepository connectSDKRepository) {
        return new ConnectSDKUseCase(connectSDKRepository);
    }

    public static ConnectSDKUseCase_Factory create(ProviderFactory provider) {
        return new ConnectSDKUseCase_Factory(provider);
    }

    @Override
    public ConnectSDKUseCase get() {
        return newInstance((ConnectSDKRepository) this.connectSDKRepositoryProvider.get());
    }
}
