/*
 * Stores the arguments for one of two bottom-sheet functions so that invoke can call it with the
 * two arguments it receives. A caseIndex of 0 selects the how-to-connect sheet, and any other
 * value selects the disconnect sheet.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import R.V0_2;

import V.o_2;

import ac.a_2;
import ac.n_2;

import co.garrebex.remote.firetv.ui.screen.discover.dialog.DisconnectBottomSheetKt;

public final class BottomSheetComposableLambda implements n_2 {
    public final int caseIndex;
    public final V0_2 stateHolder;
    public final a_2 supplier;
    public final int changed;

    /**
     * The fourth parameter is the case index and the third is the stored changed value, so callers
     * must keep this order.
     */
    public BottomSheetComposableLambda(V0_2 sheetState, a_2 action, int i, int i4) {
        this.caseIndex = i4;
        this.stateHolder = sheetState;
        this.supplier = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return HowToConnectBottomSheetKt.recomposeHowToConnectBottomSheet(this.stateHolder, this.supplier, this.changed, (o_2) obj, ((Integer) obj2).intValue());
            default:
                return DisconnectBottomSheetKt.recomposeDisconnectBottomSheet(this.stateHolder, this.supplier, this.changed, (o_2) obj, ((Integer) obj2).intValue());
        }
    }
}
