package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import inject.ProviderSource;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Each get builds a new ActionMediaViewModel and asks the provider for the use case again. Whether
 * that use case is shared is up to the provider.
 */
public final class ActionMediaViewModel_Factory implements ProviderFactory {
    private final ProviderFactory connectSDKUseCaseProvider;

    public ActionMediaViewModel_Factory(ProviderFactory connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    @Override
    public ActionMediaViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * Adapts a ProviderSource through ProviderHelper.asFactory, so both provider kinds produce the
     * same factory.
     */
    public static ActionMediaViewModel_Factory create(ProviderSource connectSDKUseCaseProvider) {
        return new ActionMediaViewModel_Factory(ProviderHelper.asFactory(connectSDKUseCaseProvider));
    }

    public static ActionMediaViewModel_Factory create(ProviderFactory connectSDKUseCaseProvider) {
        return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
    }

    /**
     * Skips the provider, so a caller can supply the use case directly.
     */
    public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new ActionMediaViewModel(connectSDKUseCase);
    }
}
