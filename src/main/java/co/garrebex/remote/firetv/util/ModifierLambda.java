/*
 * Captures shadow parameters for later drawing: blur radius, two offsets, spread, a long value and
 * one more float. The two constructors take the same values in a different order, with the long
 * first or fifth, which is what tells the overloads apart. Each constructor sets kind to 0 or 1.
 * invoke forwards the captured values and its single argument to
 * ModifierExtKt.outerShadowDrawBehind or to innerShadowDrawWithContent.
 */
package co.garrebex.remote.firetv.util;

import ac.k;

import q0.c_2;
import q0.e_2;

public final class ModifierLambda implements k {
    public final float blurRadius;
    public final float offsetX;
    public final float offsetY;
    public final float spread;
    // 0 draws the outer shadow, 1 the inner shadow
    public final int kind;
    public final long descriptor;
    public final float modifier;

    public ModifierLambda(float modifier, float blurRadius, float offsetX, float offsetY, long descriptor, float spread) {
        this.kind = 0;
        this.modifier = modifier;
        this.blurRadius = blurRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.descriptor = descriptor;
        this.spread = spread;
    }

    public ModifierLambda(long descriptor, float modifier, float blurRadius, float offsetX, float offsetY, float spread) {
        this.kind = 1;
        this.descriptor = descriptor;
        this.modifier = modifier;
        this.blurRadius = blurRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spread = spread;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ModifierExtKt.outerShadowDrawBehind(this.modifier, this.blurRadius, this.offsetX, this.offsetY, this.descriptor, this.spread, (e_2) obj);
            // Only the long-first constructor sets a non-zero kind, so this branch runs for
            // objects it built.
            default:
                return ModifierExtKt.innerShadowDrawWithContent(this.descriptor, this.modifier, this.blurRadius, this.offsetX, this.offsetY, this.spread, (c_2) obj);
        }
    }
}
