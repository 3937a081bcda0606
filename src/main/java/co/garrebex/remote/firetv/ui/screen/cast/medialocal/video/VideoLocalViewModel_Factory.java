package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import inject.ProviderSource;

import providers.ProviderHelper;

import factory.ProviderFactory;

/**
 * Each get builds a new VideoLocalViewModel and asks the provider for the use case again. Whether
 * that use case is shared is up to the provider.
 */
public final class VideoLocalViewModel_Factory implements ProviderFactory {
    private final ProviderFactory connectSDKUseCaseProvider;

    public VideoLocalViewModel_Factory(ProviderFactory connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    @Override
    public VideoLocalViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * Adapts a ProviderSource through ProviderHelper.asFactory, so both provider kinds produce the
     * same factory.
     */
    public static VideoLocalViewModel_Factory create(ProviderSource connectSDKUseCaseProvider) {
        return new VideoLocalViewModel_Factory(ProviderHelper.asFactory(connectSDKUseCaseProvider));
    }

    public static VideoLocalViewModel_Factory create(ProviderFactory connectSDKUseCaseProvider) {
        return new VideoLocalViewModel_Factory(connectSDKUseCaseProvider);
    }

    /**
     * Skips the provider, so a caller can supply the use case directly.
     */
    public static VideoLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new VideoLocalViewModel(connectSDKUseCase);
    }
}
