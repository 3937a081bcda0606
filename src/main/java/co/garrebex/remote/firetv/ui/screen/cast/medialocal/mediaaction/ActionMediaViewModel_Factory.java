/*
 * Dagger factory that builds an ActionMediaViewModel from a ConnectSDKUseCase held behind a
 * provider. get asks the provider for a use case on every call and passes it to newInstance, which
 * calls the constructor directly. The two create overloads accept either kind of provider.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;




public final class ActionMediaViewModel_Factory implements Factory<ActionMediaViewModel> {
    private final Provider connectSDKUseCaseProvider;

    public ActionMediaViewModel_Factory(Provider connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    /**
     * Each call returns a new view model. The cast throws ClassCastException if the provider
     * returns something that is not a ConnectSDKUseCase.
     */
    @Override
    public ActionMediaViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }

    /**
     * Adapts a javax.inject.Provider through Providers.asDaggerProvider, so both provider kinds produce the
     * same factory.
     */
    public static ActionMediaViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
        return new ActionMediaViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
    }

    public static ActionMediaViewModel_Factory create(Provider connectSDKUseCaseProvider) {
        return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new ActionMediaViewModel(connectSDKUseCase);
    }
}
