/*
 * Captures the size, the two actions and two style values of a volume button composable so it can
 * be called again with a new scope and change flags. Kind 0 selects the horizontal layout and
 * every other value the vertical one; both receive the captured values in constructor order.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.o_2;

import ac.a_2;
import ac.n_2;

/**
 * Composable recompose callback that re-invokes the volume button composable selected by
 * {@code kind} with the captured arguments.
 */
public final class VolumeButtonComposeLambda implements n_2 {
    public final int kind;
    public final float widthDp;
    public final float heightDp;
    public final a_2 onIncrease;
    public final a_2 onDecrease;
    public final int styleA;
    public final int styleB;


    public VolumeButtonComposeLambda(float widthDp, float heightDp, a_2 onIncrease, a_2 onDecrease, int styleA, int styleB, int kind) {
        this.kind = kind;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.onIncrease = onIncrease;
        this.onDecrease = onDecrease;
        this.styleA = styleA;
        this.styleB = styleB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be an o_2 and obj2 a non-null Integer, or the cast or unboxing throws.
                o_2 scope = (o_2) obj;
                int changedFlags = ((Integer) obj2).intValue();
                return WidgetButtonVolHorizontalKt.WidgetButtonVolHorizontal(this.widthDp, this.heightDp, this.onIncrease, this.onDecrease, this.styleA, this.styleB, scope, changedFlags);
            default:
                // The argument handling is the same as for kind 0; only the target layout differs.
                o_2 scope2 = (o_2) obj;
                int changedFlags2 = ((Integer) obj2).intValue();
                return WidgetButtonVolVerticalKt.callWidgetButtonVolVertical(this.widthDp, this.heightDp, this.onIncrease, this.onDecrease, this.styleA, this.styleB, scope2, changedFlags2);
        }
    }
}
