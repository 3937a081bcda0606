/*
 * Dagger factory that builds VolumeControlViewModel instances. It stores a provider for
 * ConnectSDKUseCase, and on each get() it asks that provider for a use case and passes it to the
 * constructor through newInstance. The javax.inject overload of create adapts a standard provider
 * into the Dagger one before storing it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;



public final class VolumeControlViewModel_Factory implements Factory<VolumeControlViewModel> {
    /**
     * Declared as a raw Provider, so get() must cast its result to ConnectSDKUseCase; a provider
     * supplying another type fails at that cast.
     */
    private final Provider connectSDKUseCaseProvider;

    public VolumeControlViewModel_Factory(Provider providerFactory) {
        this.connectSDKUseCaseProvider = providerFactory;
    }

    public static VolumeControlViewModel_Factory create(Provider providerFactory) {
        return new VolumeControlViewModel_Factory(providerFactory);
    }

    public static VolumeControlViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new VolumeControlViewModel(connectSDKUseCase);
    }

    @Override
    public VolumeControlViewModel get() {
        // Each call builds a new view model; nothing here caches the result.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * This overload accepts an javax.inject.Provider source, converts it through Providers.asDaggerProvider, and stores the result as the
     * provider.
     */
    public static VolumeControlViewModel_Factory create(javax.inject.Provider providerSource) {
        return new VolumeControlViewModel_Factory(Providers.asDaggerProvider(providerSource));
    }
}
