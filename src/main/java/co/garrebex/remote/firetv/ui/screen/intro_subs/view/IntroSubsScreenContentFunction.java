/*
 * Captures ten values for one screen-content call. When invoked with one argument, it forwards
 * them plus that argument to IntroSubsScreenKt.IntroSubsScreenContent$lambda$55. Unlike the
 * sibling classes, nothing switches on the int here: it is passed through as the first argument.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import A3.x_2;

import F.t_2;

import V.Y0_2;
import V.c0_2;

import ac.k;

import android.app.Activity;
import android.content.Context;

import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.firetv.util.shimmer.Shimmer;

public final class IntroSubsScreenContentFunction implements k {
    public final Activity activity;
    public final Context context;
    public final x_2 modifier;
    public final Y0_2 navController;
    public final Shimmer owner;
    public final Y0_2 scrollState;
    public final Y0_2 shimmer;
    public final IntroSubsViewModel screenIndex;
    public final int super$switching_field;
    public final Y0_2 willPress;

    /**
     * Fields do not follow parameter names: the Shimmer lands in owner, the shimmerState c0_2
     * lands in shimmer, and the IntroSubsViewModel lands in screenIndex.
     */
    public IntroSubsScreenContentFunction(int i, x_2 modifier, Context context, c0_2 shimmerState, c0_2 navController, Shimmer shimmer, IntroSubsViewModel introSubsViewModel, Activity activity, c0_2 willPress, Y0_2 scrollState) {
        this.super$switching_field = i;
        this.modifier = modifier;
        this.context = context;
        this.shimmer = shimmerState;
        this.navController = navController;
        this.owner = shimmer;
        this.screenIndex = introSubsViewModel;
        this.activity = activity;
        this.willPress = willPress;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        // shimmer, navController and willPress are declared Y0_2 but only set from c0_2 arguments,
        // so these casts hold. scrollState goes out uncast as Y0_2.
        c0_2 shimmerState = (c0_2) this.shimmer;
        c0_2 navControllerState = (c0_2) this.navController;
        c0_2 willPressState = (c0_2) this.willPress;
        // The invoke argument is cast to t_2 and passed last, so a value of any other type throws
        // ClassCastException.
        t_2 columnScope = (t_2) obj;
        return IntroSubsScreenKt.IntroSubsScreenContent$lambda$55(this.super$switching_field, this.modifier, this.context, shimmerState, navControllerState, this.owner, this.screenIndex, this.activity, willPressState, this.scrollState, columnScope);
    }
}
