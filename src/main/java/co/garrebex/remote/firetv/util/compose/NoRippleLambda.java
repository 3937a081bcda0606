/*
 * Wraps one callback. When invoked, it forwards that callback to
 * ViewKt$noRippleClickable$1.invokeClick for kind 0, or to ToolbarKt.invokeOnBack for every other
 * kind, including negative values.
 */
package co.garrebex.remote.firetv.util.compose;

public final class NoRippleLambda implements ac.a_2 {
    // Selects which click handler runs
    public final int kind;
    public final ac.a_2 modifier;

    public NoRippleLambda(ac.a_2 onClick, int kind) {
        this.kind = kind;
        this.modifier = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewKt$noRippleClickable$1.invokeClick(this.modifier);
            default:
                return ToolbarKt.invokeOnBack(this.modifier);
        }
    }
}
