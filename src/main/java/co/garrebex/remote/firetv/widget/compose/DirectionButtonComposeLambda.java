/*
 * Holds the arguments of a direction, large volume or power button composable so it can be called
 * again with a new scope and change flags. Each constructor fixes kind and stores its arguments
 * into the shared content and handler fields, and invoke casts them back to the types that
 * constructor accepted.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.o_2;

import V1.s_2;

import Nb.e_2;

import ac.a_2;
import ac.k;
import ac.n_2;

/**
 * Composable recompose callback that re-invokes the direction, large volume or power button
 * composable, depending on which constructor created it.
 */
public final class DirectionButtonComposeLambda implements n_2 {
    public final int kind;
    public final float widthDp;
    /**
     * Declared as Object because kinds 0 and 2 store an s_2 here while kind 1 stores an a_2.
     */
    public final Object content;
    /**
     * Holds the constructor's k or a_2 argument, and invoke casts it back according to kind.
     */
    public final e_2 handler;
    public final int styleA;
    public final int styleB;


    public DirectionButtonComposeLambda(s_2 innerContent, k onPress, float widthDp, int styleA, int styleB) {
        this.kind = 0;
        this.content = innerContent;
        this.handler = onPress;
        this.widthDp = widthDp;
        this.styleA = styleA;
        this.styleB = styleB;
    }

    public DirectionButtonComposeLambda(float widthDp, a_2 innerContent, a_2 handler, int styleA, int styleB) {
        this.kind = 1;
        this.widthDp = widthDp;
        this.content = innerContent;
        this.handler = handler;
        this.styleA = styleA;
        this.styleB = styleB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Only the constructors set kind, to 0, 1 or 2, so the default branch serves the third
        // constructor. The argument order differs per target: widthDp comes first for the large
        // volume button and second for the power button.
        switch (kind) {
            case 0:
                o_2 scope = (o_2) obj;
                int changedFlags = ((Integer) obj2).intValue();
                return WidgetDirectionButtonKt.recomposeWidgetDirectionButton((s_2) this.content, (k) this.handler, this.widthDp, this.styleA, this.styleB, scope, changedFlags);
            case 1:
                o_2 scope2 = (o_2) obj;
                int changedFlags2 = ((Integer) obj2).intValue();
                return WidgetLargeButtonVolKt.renderWidgetLargeButtonVol(this.widthDp, (a_2) this.content, (a_2) this.handler, this.styleA, this.styleB, scope2, changedFlags2);
            default:
                o_2 scope3 = (o_2) obj;
                int changedFlags3 = ((Integer) obj2).intValue();
                return WidgetPowerButtonKt.rerenderWidgetPowerButton((s_2) this.content, this.widthDp, (a_2) this.handler, this.styleA, this.styleB, scope3, changedFlags3);
        }
    }

    public DirectionButtonComposeLambda(s_2 innerContent, float widthDp, a_2 handler, int styleA, int styleB) {
        this.kind = 2;
        this.content = innerContent;
        this.widthDp = widthDp;
        this.handler = handler;
        this.styleA = styleA;
        this.styleB = styleB;
    }
}
