package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

import Fb.a_2;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import hc.J_2;

import lb.c_2;

/**
 * This factory holds only the provider. Every get builds a new view model.
 */
public final class VolumeControlViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public VolumeControlViewModel_Factory(c_2 providerFactory) {
        this.connectSDKUseCaseProvider = providerFactory;
    }

    public static VolumeControlViewModel_Factory create(c_2 providerFactory) {
        return new VolumeControlViewModel_Factory(providerFactory);
    }

    public static VolumeControlViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new VolumeControlViewModel(connectSDKUseCase);
    }

    @Override
    public VolumeControlViewModel get() {
        // The use case is fetched from the provider on each call and is never cached here.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * This overload accepts an a_2 source, converts it through J_2.j, and stores the result as the
     * provider.
     */
    public static VolumeControlViewModel_Factory create(a_2 providerSource) {
        return new VolumeControlViewModel_Factory(J_2.j(providerSource));
    }
}
