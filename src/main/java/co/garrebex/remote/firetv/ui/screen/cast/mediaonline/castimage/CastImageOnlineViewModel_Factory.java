package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import Fb.a_2;

import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;

import hc.J_2;
import lb.c_2;

public final class CastImageOnlineViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;
    private final c_2 sharePreferenceServiceProvider;

    public CastImageOnlineViewModel_Factory(c_2 providerFactory, c_2 providerFactory2) {
        this.connectSDKUseCaseProvider = providerFactory;
        this.sharePreferenceServiceProvider = providerFactory2;
    }

    /**
     * Passes each source through J_2.j before storing it. The c_2 overload below keeps the given
     * objects unchanged.
     */
    public static CastImageOnlineViewModel_Factory create(a_2 providerSource, a_2 providerSource2) {
        return new CastImageOnlineViewModel_Factory(J_2.j(providerSource), J_2.j(providerSource2));
    }

    public static CastImageOnlineViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceService sharePreferenceService) {
        return new CastImageOnlineViewModel(connectSDKUseCase, sharePreferenceService);
    }

    public static CastImageOnlineViewModel_Factory create(c_2 providerFactory, c_2 providerFactory2) {
        return new CastImageOnlineViewModel_Factory(providerFactory, providerFactory2);
    }

    @Override
    public CastImageOnlineViewModel get() {
        // Every call builds a new view model. Java evaluates arguments left to right, so the
        // connect use case is fetched before the preference service.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
