/*
 * Turns a one-argument touch callback into a handleHoldTouch call. The stored state, dispatcher,
 * key-action callback and remote key go along with the argument, which is cast to MotionEvent.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.view;

import content.ContentHolder;

import runtime.AlbumState;

import callback.ConnectCallback;

import android.view.MotionEvent;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import scope.CoroutineScopeHolder;

public final class MiraCastTouchHandler implements ConnectCallback {
    /**
     * Typed as CoroutineScopeHolder but filled from a ContentHolder parameter and cast back to
     * ContentHolder when forwarded, so it always holds a ContentHolder.
     */
    public final CoroutineScopeHolder $dispatcher;
    public final AlbumState $state;
    public final ConnectCallback onKeyAction;
    /**
     * The same key is passed on every touch event this handler receives.
     */
    public final RemoteKey remoteKey;

    public MiraCastTouchHandler(AlbumState state, ContentHolder dispatcher, ConnectCallback onKeyAction, RemoteKey remoteKey) {
        this.$state = state;
        this.$dispatcher = dispatcher;
        this.onKeyAction = onKeyAction;
        this.remoteKey = remoteKey;
    }

    @Override
    public final Object invoke(Object event) {
        return MiraCastViewKt.handleHoldTouch(this.$state, (ContentHolder) this.$dispatcher, this.onKeyAction, this.remoteKey, (MotionEvent) event);
    }
}
