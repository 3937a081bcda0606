/*
 * Maps an integer event onto one of four WidgetGuidelineScreenKt updates of a shared AlbumState,
 * chosen by kind. invoke() unboxes the value and returns the target's result.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget;

import V.AlbumState;

import ac.ConnectCallback;

public final class WidgetIntAdapter implements ConnectCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * The same state object is handed to whichever target kind selects.
     */
    public final AlbumState state;

    public WidgetIntAdapter(AlbumState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // ac.ConnectCallback
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The value must be an Integer. A null or any other type fails here, before the state is
        // touched.
        int intValue = ((Integer) value).intValue();
        switch (kind) {
            case 0:
                return WidgetGuidelineScreenKt.selectPage(this.state, intValue);
            case 1:
                return WidgetGuidelineScreenKt.selectTab(this.state, intValue);
            case 2:
                return WidgetGuidelineScreenKt.selectStep(this.state, intValue);
            // Handles every kind except 0, 1 and 2, so out-of-range selectors end up calling
            // selectItem.
            default:
                return WidgetGuidelineScreenKt.selectItem(this.state, intValue);
        }
    }
}
