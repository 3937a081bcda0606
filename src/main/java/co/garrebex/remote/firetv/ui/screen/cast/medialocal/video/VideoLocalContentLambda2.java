/*
 * Captures the arguments of a screen function so it can be re-run later from invoke(Object,
 * Object), whose first argument the code casts to a composer and whose second it unboxes as an
 * Integer. Kind 0 re-runs showTopVideo on the video screen. Any other kind re-runs
 * recomposeTabHomeView from the home tab, reusing the same six slots with different types.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import A3.x_2;

import I.G_2;

import R.V0_2;

import V.o_2;

import ac.a_2;
import ac.k;
import ac.n_2;

import co.garrebex.remote.firetv.data.model.media.Album;
import co.garrebex.remote.firetv.ui.screen.home.tab.TabHomeViewKt;

import java.util.List;

public final class VideoLocalContentLambda2 implements n_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final boolean firstFlag;
    public final Object host;
    public final boolean secondFlag;
    public final Object data;
    public final Object handler;
    public final Object extra;
    /**
     * Forwarded unchanged as the fixed integer argument, separate from the integer that invoke()
     * receives as its second argument.
     */
    public final int changed;

    public VideoLocalContentLambda2(boolean z, Object obj, boolean z2, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.firstFlag = z;
        this.host = obj;
        this.secondFlag = z2;
        this.data = obj2;
        this.handler = obj3;
        this.extra = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                // The second invoke argument must be a boxed Integer; unboxing a null here would
                // throw NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return VideoLocalScreenKt.showTopVideo(this.firstFlag, (VideoLocalViewModel) this.host, this.secondFlag, (Album) this.data, (a_2) this.handler, (V0_2) this.extra, this.changed, composer, intValue);
            default:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TabHomeViewKt.recomposeTabHomeView(this.firstFlag, (x_2) this.host, this.secondFlag, (List) this.data, (G_2) this.handler, (k) this.extra, this.changed, composer2, intValue2);
        }
    }
}
