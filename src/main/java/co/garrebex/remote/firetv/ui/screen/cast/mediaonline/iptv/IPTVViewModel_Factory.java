/*
 * A Dagger factory for IPTVViewModel. It holds one provider, and on each get it takes a
 * ConnectSDKUseCase from that provider and builds the view model through newInstance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;


public final class IPTVViewModel_Factory implements Factory<IPTVViewModel> {
    /**
     * Stored untyped, so the cast in get fails with ClassCastException if the provider yields
     * another type.
     */
    private final Provider connectSDKUseCaseProvider;

    public IPTVViewModel_Factory(Provider providerFactory) {
        this.connectSDKUseCaseProvider = providerFactory;
    }

    public static IPTVViewModel_Factory create(javax.inject.Provider providerSource) {
        // Passes the source through Providers.asDaggerProvider. The Provider overload below stores the given object
        // directly.
        return new IPTVViewModel_Factory(Providers.asDaggerProvider(providerSource));
    }

    public static IPTVViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new IPTVViewModel(connectSDKUseCase);
    }

    public static IPTVViewModel_Factory create(Provider providerFactory) {
        return new IPTVViewModel_Factory(providerFactory);
    }

    @Override
    public IPTVViewModel get() {
        // There is no caching here, so each call builds a fresh IPTVViewModel.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
