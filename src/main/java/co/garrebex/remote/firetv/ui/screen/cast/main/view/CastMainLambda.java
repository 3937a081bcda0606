/*
 * Packs an int argument, a block and a kind code into one two-argument callback, and on invoke
 * forwards the argument and block to one of eleven static functions in the dialog, guide,
 * back-handler and widget packages. The first invoke argument is cast to o_2 and the second is
 * unboxed from Integer, and both follow arg and block in the call. The fields are final and set
 * only in the constructor, so one instance always routes to the same target.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.o_2;

import co.garrebex.remote.firetv.ui.screen.discover.dialog.UsbDebugDialogKt;
import co.garrebex.remote.firetv.ui.screen.guide.widget.WidgetGuidelineScreenKt;
import co.garrebex.remote.firetv.ui.screen.remote.view.DeviceNotSupportDialogKt;
import co.garrebex.remote.firetv.util.BackHandlerKt;
import co.garrebex.remote.firetv.widget.AppWidgetOption1Kt;
import co.garrebex.remote.firetv.widget.AppWidgetOption3Kt;
import co.garrebex.remote.firetv.widget.AppWidgetOption4Kt;

public final class CastMainLambda implements ac.n_2 {
    public final int kind;
    public final ac.a_2 block;
    public final int arg;

    /**
     * Parameters come in the order arg, kind, block, which differs from the field order; since arg
     * and kind are both int, swapping them still compiles but routes to a different function.
     */
    public CastMainLambda(int arg, int kind, ac.a_2 block) {
        this.kind = kind;
        this.block = block;
        this.arg = arg;
    }

    @Override // ac.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        ac.a_2 block1 = this.block;
        o_2 composer = (o_2) composerArg;
        // A null second argument throws NullPointerException here and a non-Integer one throws
        // ClassCastException, before any target runs.
        int intValue = ((Integer) changedArg).intValue();
        // kind selects which composable is invoked
        switch (currentKind) {
            case 0:
                return ConfirmDialogKt.confirmDialogContent(arg, block1, composer, intValue);
            case 1:
                return UsbDebugDialogKt.usbDebugDialogContent(arg, block1, composer, intValue);
            case 2:
                return WidgetGuidelineScreenKt.widgetGuidelineContent(arg, block1, composer, intValue);
            case 3:
                return DeviceNotSupportDialogKt.rerenderDialog(arg, block1, composer, intValue);
            case 4:
                return BackHandlerKt.backHandlerContent(arg, block1, composer, intValue);
            case 5:
                return AppWidgetOption1Kt.premiumViewBlock(arg, block1, composer, intValue);
            case 6:
                return AppWidgetOption1Kt.connectViewBlock(arg, block1, composer, intValue);
            case 7:
                return AppWidgetOption3Kt.invokePremiumSmallView(arg, block1, composer, intValue);
            case 8:
                return AppWidgetOption3Kt.invokeConnectSmallView(arg, block1, composer, intValue);
            case 9:
                return AppWidgetOption4Kt.invokePremiumView4(arg, block1, composer, intValue);
            // Every kind outside 0 through 9 lands here, including 10, negative values and
            // anything larger, so a bad code calls invokeConnectView4 instead of failing.
            default:
                return AppWidgetOption4Kt.invokeConnectView4(arg, block1, composer, intValue);
        }
    }
}
