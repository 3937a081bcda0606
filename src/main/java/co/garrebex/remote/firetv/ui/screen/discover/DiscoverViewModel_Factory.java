/*
 * Dagger factory that builds a DiscoverViewModel from providers of ConnectSDKUseCase and
 * SharePreferenceService. Each call to get pulls one value from each provider and passes them to
 * newInstance, so every call yields a new view model.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;


import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverViewModel_Factory implements Factory {
    private final Provider connectSDKUseCaseProvider;
    private final Provider sharePreferenceServiceProvider;

    public DiscoverViewModel_Factory(Provider providerFactory, Provider providerFactory2) {
        this.connectSDKUseCaseProvider = providerFactory;
        this.sharePreferenceServiceProvider = providerFactory2;
    }

    /**
     * Adapts both javax.inject.Provider arguments with Providers.asDaggerProvider and keeps their
     * order: the first supplies ConnectSDKUseCase and the second supplies SharePreferenceService.
     */
    public static DiscoverViewModel_Factory create(javax.inject.Provider providerSource, javax.inject.Provider providerSource2) {
        return new DiscoverViewModel_Factory(Providers.asDaggerProvider(providerSource), Providers.asDaggerProvider(providerSource2));
    }

    public static DiscoverViewModel_Factory create(Provider providerFactory, Provider providerFactory2) {
        return new DiscoverViewModel_Factory(providerFactory, providerFactory2);
    }

    public static DiscoverViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceService sharePreferenceService) {
        return new DiscoverViewModel(connectSDKUseCase, sharePreferenceService);
    }

    @Override
    public DiscoverViewModel get() {
        // Swapping the two providers would compile but fail at these casts with
        // ClassCastException.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
