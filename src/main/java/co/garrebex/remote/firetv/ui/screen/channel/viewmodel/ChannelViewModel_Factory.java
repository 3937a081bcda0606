/*
 * Dagger factory that builds a ChannelViewModel from a provider of SharePreferenceService. Each
 * call to get fetches the service from the stored provider and passes it to newInstance, so every
 * call returns a new view model. The static create methods only wrap the provider, converting a
 * javax.inject.Provider first.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;


import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import dagger.internal.Providers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelViewModel_Factory implements Factory {
    private final Provider sharePreferenceServiceProvider;

    public ChannelViewModel_Factory(Provider providerFactory) {
        this.sharePreferenceServiceProvider = providerFactory;
    }

    public static ChannelViewModel_Factory create(Provider providerFactory) {
        return new ChannelViewModel_Factory(providerFactory);
    }

    /**
     * Overload for javax.inject.Provider, which is passed through Providers.asDaggerProvider
     * before wrapping.
     */
    public static ChannelViewModel_Factory create(javax.inject.Provider providerSource) {
        return new ChannelViewModel_Factory(Providers.asDaggerProvider(providerSource));
    }

    public static ChannelViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new ChannelViewModel(sharePreferenceService);
    }

    @Override
    public ChannelViewModel get() {
        // The provider result is cast without a check, so a provider that yields another type
        // fails here with ClassCastException.
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
