/*
 * Dagger factory for HomeViewModel. It holds a provider of SharePreferenceService, and every get()
 * call asks that provider for a service and constructs a fresh view model from it. The static
 * create overloads build the factory from either provider type. newInstance builds the view model
 * directly from a service that is already available.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;


import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory {
    /**
     * Queried once per get() call. The factory keeps no HomeViewModel of its own.
     */
    private final Provider sharePreferenceServiceProvider;

    public HomeViewModel_Factory(Provider sharePreferenceServiceProvider) {
        this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    }

    /**
     * Overload taking a javax.inject.Provider, which is passed through ProviderHelper.asProviderFactory
     * before wrapping.
     */
    public static HomeViewModel_Factory create(javax.inject.Provider sharePreferenceServiceProvider) {
        // Converts the javax.inject.Provider to a dagger.internal.Provider through
        // Providers.asDaggerProvider before storing it.
        return new HomeViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider));
    }

    public static HomeViewModel_Factory create(Provider sharePreferenceServiceProvider) {
        return new HomeViewModel_Factory(sharePreferenceServiceProvider);
    }

    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override // dagger.internal.Factory
    public HomeViewModel get() {
        // The provider's result is cast to SharePreferenceService, so a provider of any other type
        // fails here.
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
