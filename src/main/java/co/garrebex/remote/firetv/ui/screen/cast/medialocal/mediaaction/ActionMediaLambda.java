/*
 * Captures what the image-cast control view needs: its callbacks, flags, playback state, view
 * model and three int values. When invoked, it replays them into
 * ActionMediaViewKt.renderImageCast. There is only one target, so invoke has no branch. It passes
 * the fourteen stored values in constructor order, then the composer scope and the unboxed change
 * value.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import runtime.ColumnScope;

import functions.BinaryLambda;
import functions.ErrorCallback;

import co.garrebex.fluttv.community.Community;

public final class ActionMediaLambda implements BinaryLambda {
    public final ErrorCallback onPlay;
    public final ErrorCallback onPause;
    public final ErrorCallback onStop;
    public final ErrorCallback onNext;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isFullscreen;
    public final boolean isLooping;
    public final Community.StateInfo stateInfo;
    public final ErrorCallback onSeek;
    public final ActionMediaViewModel viewModel;
    /**
     * These are passed on unchanged after viewModel, in the order paramL, paramM, paramN; nothing
     * here reads them.
     */
    public final int paramL;
    public final int paramM;
    public final int paramN;

    public ActionMediaLambda(ErrorCallback onPlay, ErrorCallback onPause, ErrorCallback onStop, ErrorCallback onNext, boolean isPlaying, boolean isMuted, boolean isFullscreen, boolean isLooping, Community.StateInfo stateInfo, ErrorCallback onSeek, ActionMediaViewModel viewModel, int paramL, int paramM, int paramN) {
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
        this.onNext = onNext;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.isFullscreen = isFullscreen;
        this.isLooping = isLooping;
        this.stateInfo = stateInfo;
        this.onSeek = onSeek;
        this.viewModel = viewModel;
        this.paramL = paramL;
        this.paramM = paramM;
        this.paramN = paramN;
    }

    /**
     * Throws ClassCastException if $composer is not a ColumnScope or $changed is not an Integer,
     * and NullPointerException if $changed is null.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        ColumnScope columnScope = (ColumnScope) $composer;
        int i = ((Integer) $changed).intValue();
        return ActionMediaViewKt.renderImageCast(this.onPlay, this.onPause, this.onStop, this.onNext, this.isPlaying, this.isMuted, this.isFullscreen, this.isLooping, this.stateInfo, this.onSeek, this.viewModel, this.paramL, this.paramM, this.paramN, columnScope, i);
    }
}
