/*
 * A two-argument callback that renders an app dialog for variant 0 and a toolbar for any other
 * variant, using the stored title, content and style.
 */
package co.garrebex.remote.firetv.base;

import V.o_2;

import ac.a_2;
import ac.n_2;

import co.garrebex.remote.firetv.util.compose.ToolbarKt;

public final class DialogToolbarLambda implements n_2 {
    public final String title;
    public final a_2 content;
    public final int style;

    public DialogToolbarLambda(String title, a_2 content, int style, int variant) {
        this.variant = variant;
        this.title = title;
        this.content = content;
        this.style = style;
    }

    public final int variant;

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both branches cast the first argument to o_2 and the second to Integer and pass the same
        // three fields, so only the target function differs; no variant value is invalid.
        switch (variant) {
            case 0:
                return AppDialogKt.callAppDialog(title, content, style, (o_2) o, (Integer) o1);
            default:
                return ToolbarKt.invokeToolBarBack(title, content, style, (o_2) o, (Integer) o1);
        }
    }
}
