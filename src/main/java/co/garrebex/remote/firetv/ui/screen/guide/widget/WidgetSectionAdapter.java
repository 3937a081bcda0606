/*
 * Stores one object and, on invoke(), either navigates back through an ActivityScope or forwards
 * to an ErrorCallback, depending on kind.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget;

import A3.ActivityScope;

import ac.ErrorCallback;

public final class WidgetSectionAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * An ActivityScope for kind 0 and an ErrorCallback for every other kind. A mismatch surfaces
     * as ClassCastException in invoke().
     */
    public final Object target;

    public WidgetSectionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WidgetGuidelineScreenKt$WidgetGuidelineScreen$1.navigateBack((ActivityScope) this.target);
            default:
                return WidgetGuidelineScreenKt.invokeCallback((ErrorCallback) this.target);
        }
    }
}
