package co.garrebex.remote.firetv.ui.screen.home;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import Fb.ProviderSource;

import hc.ProviderHelper;

import lb.ProviderFactory;

/**
 * Provider for HomeViewModel. Each get() fetches the service again and builds a new view model.
 */
public final class HomeViewModel_Factory implements ProviderFactory {
    private final ProviderFactory sharePreferenceServiceProvider;

    public HomeViewModel_Factory(ProviderFactory sharePreferenceServiceProvider) {
        this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    }

    /**
     * Overload taking a ProviderSource, which is passed through ProviderHelper.asProviderFactory
     * before wrapping.
     */
    public static HomeViewModel_Factory create(ProviderSource sharePreferenceServiceProvider) {
        return new HomeViewModel_Factory(ProviderHelper.asProviderFactory(sharePreferenceServiceProvider));
    }

    public static HomeViewModel_Factory create(ProviderFactory sharePreferenceServiceProvider) {
        return new HomeViewModel_Factory(sharePreferenceServiceProvider);
    }

    /**
     * Builds the view model directly, without going through a provider.
     */
    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override // lb.ProviderFactory
    public HomeViewModel get() {
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
