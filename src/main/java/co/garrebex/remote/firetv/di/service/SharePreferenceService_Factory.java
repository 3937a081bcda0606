package co.garrebex.remote.firetv.di.service;

import Fb.ProviderSource;

import android.content.Context;

import hc.ProviderHelper;

import lb.ProviderFactory;

/**
 * Builds a SharePreferenceService from a Context taken from the wrapped provider. Each get() call
 * creates a new service.
 */
public final class SharePreferenceService_Factory implements ProviderFactory {
    private final ProviderFactory contextProvider;

    public SharePreferenceService_Factory(ProviderFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SharePreferenceService_Factory create(ProviderSource provider) {
        return new SharePreferenceService_Factory(ProviderHelper.asProvider(provider));
    }

    public static SharePreferenceService newInstance(Context context) {
        return new SharePreferenceService(context);
    }

    public static SharePreferenceService_Factory create(ProviderFactory provider) {
        return new SharePreferenceService_Factory(provider);
    }

    @Override
    public SharePreferenceService get() {
        // The provider result is cast to Context here. Any other type throws ClassCastException on
        // get(), not when the factory is built.
        return newInstance((Context) this.contextProvider.get());
    }
}
