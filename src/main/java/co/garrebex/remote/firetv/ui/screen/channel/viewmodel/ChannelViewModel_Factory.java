package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;

import Fb.a_2;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;

import hc.J_2;

import lb.c_2;

/**
 * Builds a ChannelViewModel from the provided SharePreferenceService. It reads the provider on
 * every get, so each call constructs a new view model.
 */
public final class ChannelViewModel_Factory implements c_2 {
    private final c_2 sharePreferenceServiceProvider;

    public ChannelViewModel_Factory(c_2 providerFactory) {
        this.sharePreferenceServiceProvider = providerFactory;
    }

    public static ChannelViewModel_Factory create(c_2 providerFactory) {
        return new ChannelViewModel_Factory(providerFactory);
    }

    /**
     * Overload for the other provider type, which is passed through J_2.j before wrapping.
     */
    public static ChannelViewModel_Factory create(a_2 providerSource) {
        return new ChannelViewModel_Factory(J_2.j(providerSource));
    }

    public static ChannelViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new ChannelViewModel(sharePreferenceService);
    }

    @Override
    public ChannelViewModel get() {
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
