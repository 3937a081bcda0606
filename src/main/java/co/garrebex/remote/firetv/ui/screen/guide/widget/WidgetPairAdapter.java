/*
 * Bundles two untyped references into a no-argument action for the guide screen. kind 0 pairs a
 * coroutine scope with a ModelState for page scrolling. Any other kind pairs an AlbumState with a
 * ConnectCallback for the click handler.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget;

import I.ModelState;

import V.AlbumState;

import ac.ConnectCallback;
import ac.ErrorCallback;

import vd.CoroutineScopeHolder;

public final class WidgetPairAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * A CoroutineScopeHolder for kind 0 and an AlbumState otherwise. second must be a ModelState
     * or a ConnectCallback, to match.
     */
    public final Object first;
    public final Object second;

    public WidgetPairAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WidgetGuidelineScreenKt$WidgetGuidelineScreen$2$1.scrollToNextPage((CoroutineScopeHolder) this.first, (ModelState) this.second);
            default:
                // Any kind other than 0 reaches this branch.
                return WidgetGuidelineScreenKt.handleClick((AlbumState) this.first, (ConnectCallback) this.second);
        }
    }
}
