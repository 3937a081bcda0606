/*
 * Builds a no-argument action from two stored references. kind 0 hides a sheet inside a coroutine
 * scope. Any other kind calls HomeScreenKt.disconnectDevice.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import R.ComposeRememberState;

import V.AlbumState;

import ac.ErrorCallback;

import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel;

import vd.CoroutineScopeHolder;

public final class HomeDiscoverAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * A CoroutineScopeHolder for kind 0 and a DiscoverViewModel otherwise. second is a
     * ComposeRememberState or an AlbumState, to match.
     */
    public final Object first;
    public final Object second;

    public HomeDiscoverAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeScreenKt.hideSheetInScope((CoroutineScopeHolder) this.first, (ComposeRememberState) this.second);
            default:
                // The stored references are passed in reverse order: second goes first as the
                // AlbumState.
                return HomeScreenKt.disconnectDevice((AlbumState) this.second, (DiscoverViewModel) this.first);
        }
    }
}
