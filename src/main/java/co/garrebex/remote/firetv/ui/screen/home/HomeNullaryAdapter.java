/*
 * Wraps one object as a no-argument home-screen action. invoke() casts the target to the type
 * required by the kind-selected handler: ProgressState, DiscoverViewModel, RemoteViewModel or
 * AlbumState.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import U4.ProgressState;

import V.AlbumState;
import V.ScreenArgs;

import ac.ErrorCallback;

import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel;

public final class HomeNullaryAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Its runtime type must match kind. Kinds 0, 1 and 2 expect ProgressState, DiscoverViewModel
     * and RemoteViewModel, and every other kind needs an object that passes both the ScreenArgs
     * and AlbumState casts.
     */
    public final Object target;

    public HomeNullaryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AlexaBottomSheetKt$AlexaBottomSheet$1.readProgress((ProgressState) this.target);
            case 1:
                return HomeScreenKt.closeWifiDialog((DiscoverViewModel) this.target);
            case 2:
                return HomeScreenKt.sendBackSpace((RemoteViewModel) this.target);
            default:
                // Cast first to ScreenArgs and then to AlbumState. Failing either check throws
                // ClassCastException.
                return HomeScreenKt.getTabCount((AlbumState) (ScreenArgs) this.target);
        }
    }
}
