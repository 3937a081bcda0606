package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import Fb.a_2;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import hc.J_2;
import lb.c_2;

public final class IPTVViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public IPTVViewModel_Factory(c_2 providerFactory) {
        this.connectSDKUseCaseProvider = providerFactory;
    }

    public static IPTVViewModel_Factory create(a_2 providerSource) {
        // Passes the source through J_2.j. The c_2 overload below stores the given object
        // directly.
        return new IPTVViewModel_Factory(J_2.j(providerSource));
    }

    public static IPTVViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new IPTVViewModel(connectSDKUseCase);
    }

    public static IPTVViewModel_Factory create(c_2 providerFactory) {
        return new IPTVViewModel_Factory(providerFactory);
    }

    @Override
    public IPTVViewModel get() {
        // A new IPTVViewModel on every call, with get() called on the stored provider each time.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
