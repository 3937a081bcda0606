/*
 * Builds SharePreferenceService instances for Dagger. The factory holds a Context provider, and
 * get() pulls a Context from it and hands it to newInstance, which calls the constructor directly.
 */
package co.garrebex.remote.firetv.di.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SharePreferenceService_Factory implements Factory<SharePreferenceService> {
    private final Provider<Context> contextProvider;

    public SharePreferenceService_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Wraps a javax.inject provider with Providers.asDaggerProvider so that both create overloads
     * end up holding a dagger.internal.Provider.
     */
    public static SharePreferenceService_Factory create(javax.inject.Provider<Context> provider) {
        return new SharePreferenceService_Factory(Providers.asDaggerProvider(provider));
    }

    public static SharePreferenceService newInstance(Context context) {
        return new SharePreferenceService(context);
    }

    public static SharePreferenceService_Factory create(Provider<Context> provider) {
        return new SharePreferenceService_Factory(provider);
    }

    @Override
    public SharePreferenceService get() {
        return newInstance(this.contextProvider.get());
    }
}
