/*
 * Maps a selector to one of seven static updates on a single AlbumState. The first four come from
 * the home screen's menu helpers and the rest from HomeScreenKt. invoke() returns the chosen
 * helper's result.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import V.AlbumState;

import ac.ErrorCallback;

public final class HomeStateAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Shared by all seven branches. Only kind decides which update is applied.
     */
    public final AlbumState state;

    public HomeStateAdapter(AlbumState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeScreenKt$HomeScreen$24$1$1.openMenu(this.state);
            case 1:
                return HomeScreenKt$HomeScreen$24$1$1.closeMenu(this.state);
            case 2:
                return HomeScreenKt$HomeScreen$24$1$1.toggleMenu(this.state);
            case 3:
                return HomeScreenKt$HomeScreen$24$1$1.clearSelection(this.state);
            case 4:
                return HomeScreenKt.setTrue(this.state);
            case 5:
                return HomeScreenKt.showDialog(this.state);
            // Reached for kind 6 and for any value outside 0 to 5.
            default:
                return HomeScreenKt.resetFlag(this.state);
        }
    }
}
