/*
 * Captures a ComposeModifier, five callbacks, a ReplayAudio, three flags, the playback state and
 * three int values. It forwards them to ActionMediaViewKt.renderAudioCast whenever invoke runs.
 * There is a single target, so invoke does no branching. The stored values go first, in
 * constructor order, followed by the composer scope and the unboxed change value.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import runtime.ColumnScope;

import functions.BinaryLambda;
import functions.ErrorCallback;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.ReplayAudio;

import ui.ComposeModifier;

public final class ActionMediaReplayLambda implements BinaryLambda {
    public final ComposeModifier host;
    public final ErrorCallback onBack;
    public final ErrorCallback onSkip;
    public final ErrorCallback onRetry;
    public final ErrorCallback onStart;
    public final ErrorCallback onEnd;
    public final ReplayAudio replayAudio;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isCompact;
    public final Community.StateInfo stateInfo;
    /**
     * The three counts are handed on as given, after stateInfo, and nothing here reads them.
     */
    public final int countL;
    public final int countM;
    public final int countN;

    public ActionMediaReplayLambda(ComposeModifier host, ErrorCallback onBack, ErrorCallback onSkip, ErrorCallback onRetry, ErrorCallback onStart, ErrorCallback onEnd, ReplayAudio replayAudio, boolean isVisible, boolean isEnabled, boolean isCompact, Community.StateInfo stateInfo, int countL, int countM, int countN) {
        this.host = host;
        this.onBack = onBack;
        this.onSkip = onSkip;
        this.onRetry = onRetry;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.replayAudio = replayAudio;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isCompact = isCompact;
        this.stateInfo = stateInfo;
        this.countL = countL;
        this.countM = countM;
        this.countN = countN;
    }

    /**
     * $composer is cast to ColumnScope and $changed is unboxed from Integer; a wrong type or a
     * null $changed throws before renderAudioCast runs.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        ColumnScope columnScope = (ColumnScope) $composer;
        int i = ((Integer) $changed).intValue();
        return ActionMediaViewKt.renderAudioCast(this.host, this.onBack, this.onSkip, this.onRetry, this.onStart, this.onEnd, this.replayAudio, this.isVisible, this.isEnabled, this.isCompact, this.stateInfo, this.countL, this.countM, this.countN, columnScope, i);
    }
}
