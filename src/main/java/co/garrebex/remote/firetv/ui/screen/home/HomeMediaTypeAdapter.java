/*
 * Routes one value, together with a shared AlbumState, to either a checkbox toggle or a media-type
 * selection, depending on kind.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import V.AlbumState;

import ac.ConnectCallback;

import co.garrebex.remote.firetv.data.model.media.MediaType;

import n0.StateEvent;

public final class HomeMediaTypeAdapter implements ConnectCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Passed unchanged to whichever handler kind selects.
     */
    public final AlbumState state;

    public HomeMediaTypeAdapter(AlbumState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // ac.ConnectCallback
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Only kind 0 expects a StateEvent value.
                return AlexaGuidelineBottomSheetKt$AlexaGuidelineBottomSheet$1$1$1$1.toggleCheck(this.state, (StateEvent) value);
            // Any other kind expects a MediaType value. A different type throws
            // ClassCastException.
            default:
                return HomeScreenKt$HomeScreen$24$1$1.selectMediaType(this.state, (MediaType) value);
        }
    }
}
