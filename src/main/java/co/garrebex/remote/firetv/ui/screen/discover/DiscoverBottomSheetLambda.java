/*
 * Single-argument callback with two uses, fixed by the constructor chosen. Case 0 forwards an
 * entered String code, with a context, scope, sheet states and DiscoverViewModel, to
 * DiscoverBottomSheetKt.onCodeEntered. Case 1 forwards a RemoteKey, with c0_2 states, a
 * LimitAdViewModel, an action, an x_2 controller and a FireTVViewModel, to
 * FireTVScreenKt.onRemoteKeyPressed. The fields are shared slots whose types differ per case, so
 * each constructor's assignments must mirror the casts in its branch.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import A3.x_2;

import R.V0_2;

import V.Y0_2;
import V.c0_2;

import ac.a_2;
import ac.k;

import android.content.Context;

import co.garrebex.remote.firetv.base.BaseViewModel;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.model.RemoteKey;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVScreenKt;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel;

public final class DiscoverBottomSheetLambda implements k {
    public final int caseIndex;
    /**
     * Declared as Y0_2, but both constructors store a c0_2 here, and invoke casts it back to c0_2.
     */
    public final Y0_2 stateHolder;
    public final Object primary;
    public final Object secondary;
    public final Object stateA;
    public final Object stateB;
    /**
     * Declared as BaseViewModel so it can hold either the DiscoverViewModel or the
     * FireTVViewModel.
     */
    public final BaseViewModel viewModel;
    /**
     * Despite its name, holds the String in case 0 and a third c0_2 state in case 1.
     */
    public final Object stringOrKey;

    public DiscoverBottomSheetLambda(Context context, Ad.c_2 coroutineScope, c0_2 state, V0_2 sheetState, V0_2 sheetState2, DiscoverViewModel discoverViewModel, String str) {
        this.caseIndex = 0;
        this.primary = context;
        this.secondary = coroutineScope;
        this.stateHolder = state;
        this.stateA = sheetState;
        this.stateB = sheetState2;
        this.viewModel = discoverViewModel;
        this.stringOrKey = str;
    }

    public DiscoverBottomSheetLambda(c0_2 state, LimitAdViewModel limitAdViewModel, a_2 action, x_2 controller, c0_2 state2, FireTVViewModel fireTVViewModel, c0_2 state3) {
        this.caseIndex = 1;
        this.stateHolder = state;
        this.primary = limitAdViewModel;
        this.secondary = action;
        this.stateA = controller;
        this.stateB = state2;
        this.viewModel = fireTVViewModel;
        this.stringOrKey = state3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The incoming argument must be a String here and a RemoteKey in the default
                // branch.
                return DiscoverBottomSheetKt.onCodeEntered((Context) this.primary, (Ad.c_2) this.secondary, (c0_2) this.stateHolder, (V0_2) this.stateA, (V0_2) this.stateB, (DiscoverViewModel) this.viewModel, (String) this.stringOrKey, (String) obj);
            default:
                return FireTVScreenKt.onRemoteKeyPressed((c0_2) this.stateHolder, (LimitAdViewModel) this.primary, (a_2) this.secondary, (x_2) this.stateA, (c0_2) this.stateB, (FireTVViewModel) this.viewModel, (c0_2) this.stringOrKey, (RemoteKey) obj);
        }
    }
}
