package co.garrebex.remote.firetv.ui.screen.discover;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import Fb.a_2;

import hc.J_2;

import lb.c_2;

/**
 * Builds a DiscoverViewModel, reading both providers on every get. Each call therefore yields a
 * new view model.
 */
public final class DiscoverViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;
    private final c_2 sharePreferenceServiceProvider;

    public DiscoverViewModel_Factory(c_2 providerFactory, c_2 providerFactory2) {
        this.connectSDKUseCaseProvider = providerFactory;
        this.sharePreferenceServiceProvider = providerFactory2;
    }

    public static DiscoverViewModel_Factory create(a_2 providerSource, a_2 providerSource2) {
        return new DiscoverViewModel_Factory(J_2.j(providerSource), J_2.j(providerSource2));
    }

    public static DiscoverViewModel_Factory create(c_2 providerFactory, c_2 providerFactory2) {
        return new DiscoverViewModel_Factory(providerFactory, providerFactory2);
    }

    public static DiscoverViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceService sharePreferenceService) {
        return new DiscoverViewModel(connectSDKUseCase, sharePreferenceService);
    }

    @Override
    public DiscoverViewModel get() {
        // Order matches the constructor: use case first, preferences second. Swapping the provider
        // fields would fail at these casts.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
