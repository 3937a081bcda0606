/*
 * Dagger factory that builds a VideoLocalViewModel from a ConnectSDKUseCase held behind a
 * provider. get asks the provider for a use case on every call and passes it to newInstance, which
 * calls the constructor directly. The two create overloads accept either kind of provider.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;




public final class VideoLocalViewModel_Factory implements Factory<VideoLocalViewModel> {
    private final Provider connectSDKUseCaseProvider;

    public VideoLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    /**
     * Each call returns a new view model. The cast throws ClassCastException if the provider
     * returns something that is not a ConnectSDKUseCase.
     */
    @Override
    public VideoLocalViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * Adapts a javax.inject.Provider through Providers.asDaggerProvider, so both provider kinds produce the
     * same factory.
     */
    public static VideoLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
        return new VideoLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
    }

    public static VideoLocalViewModel_Factory create(Provider connectSDKUseCaseProvider) {
        return new VideoLocalViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static VideoLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new VideoLocalViewModel(connectSDKUseCase);
    }
}
