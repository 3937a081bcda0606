/*
 * Builds CastImageOnlineViewModel instances for Dagger. The factory holds two providers, and on
 * each get it pulls a ConnectSDKUseCase and a SharePreferenceService from them and hands both to
 * newInstance. A factory can be made through the constructor or either create overload.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;


public final class CastImageOnlineViewModel_Factory implements Factory<CastImageOnlineViewModel> {
    /**
     * Stored untyped, so get casts the result; a provider of another type fails with
     * ClassCastException when get runs, not when the factory is built.
     */
    private final Provider connectSDKUseCaseProvider;
    private final Provider sharePreferenceServiceProvider;

    public CastImageOnlineViewModel_Factory(Provider providerFactory, Provider providerFactory2) {
        this.connectSDKUseCaseProvider = providerFactory;
        this.sharePreferenceServiceProvider = providerFactory2;
    }

    /**
     * Passes each source through Providers.asDaggerProvider before storing it. The Provider overload below keeps the given
     * objects unchanged.
     */
    public static CastImageOnlineViewModel_Factory create(javax.inject.Provider providerSource, javax.inject.Provider providerSource2) {
        return new CastImageOnlineViewModel_Factory(Providers.asDaggerProvider(providerSource), Providers.asDaggerProvider(providerSource2));
    }

    public static CastImageOnlineViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceService sharePreferenceService) {
        return new CastImageOnlineViewModel(connectSDKUseCase, sharePreferenceService);
    }

    public static CastImageOnlineViewModel_Factory create(Provider providerFactory, Provider providerFactory2) {
        return new CastImageOnlineViewModel_Factory(providerFactory, providerFactory2);
    }

    @Override
    public CastImageOnlineViewModel get() {
        // Every call asks both providers again and constructs a new view model; whether the two
        // dependencies are shared between view models depends only on the providers.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
