/*
 * Adapts one-argument events from the home screen's sheets and tabs into three static handlers.
 * The handler is chosen by kind, and the two stored references are cast to the types that handler
 * expects. The incoming value is a StateEvent for kinds 0 and 1 and a boxed Integer for any other
 * kind.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import R.ComposeRememberState;

import V.AlbumState;

import ac.ConnectCallback;

import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;

import n0.StateEvent;

import vd.CoroutineScopeHolder;

public final class HomeBinaryAdapter implements ConnectCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Kind 0 expects CoroutineScopeHolder and ComposeRememberState. Kind 1 expects ConnectCallback
     * and AlbumState. Other kinds expect LimitAdViewModel and HomeViewModel.
     */
    public final Object first;
    public final Object second;

    public HomeBinaryAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ac.ConnectCallback
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return AlexaBottomSheetKt$AlexaBottomSheet$1$1$2$1.launchSheetHide((CoroutineScopeHolder) this.first, (ComposeRememberState) this.second, (StateEvent) value);
            case 1:
                return AlexaGuidelineBottomSheetKt$AlexaGuidelineBottomSheet$1$1$3$1.invokeContinue((ConnectCallback) this.first, (AlbumState) this.second, (StateEvent) value);
            default:
                // The value is unboxed, so a null or non-Integer tab value fails here.
                return HomeScreenKt$HomeScreen$23.onTabSelected((LimitAdViewModel) this.first, (HomeViewModel) this.second, ((Integer) value).intValue());
        }
    }
}
