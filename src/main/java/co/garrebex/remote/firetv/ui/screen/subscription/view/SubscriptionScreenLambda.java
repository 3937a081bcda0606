/*
 * Carries the full set of subscription screen state into a one-argument callback: the state
 * holder, index, navigation, context, selected-plan, scroll and error delegates, shimmer, view
 * model, activity and argument. When invoked with a ContentScope, it copies each field to a local
 * and hands them, with the scope, to SubscriptionScreenKt.invokeSubscriptionScreen. Unlike the
 * mode-switched callbacks in this package, it has only one target.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import scope.ActivityScope;

import layout.ContentScope;

import state.AlbumState;
import state.ValueState;

import callback.ConnectCallback;

import android.app.Activity;
import android.content.Context;

import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.firetv.util.shimmer.Shimmer;

public final class SubscriptionScreenLambda implements ConnectCallback {
    public final AlbumState $stateHolder;
    public final int $index;
    public final ActivityScope $navController;
    public final Context $context;
    public final ValueState $selectedPlan$delegate;
    public final Shimmer $shimmer;
    public final SubscriptionViewModel $viewModel;
    public final Activity $activity;
    public final SubscriptionArg $arg;
    public final ValueState $scrollState$delegate;
    public final ValueState $errorState$delegate;

    /**
     * The AlbumState arguments for the selected plan and the scroll state are stored in ValueState
     * fields, which compiles only because AlbumState is a subtype of ValueState; invoke casts them
     * back to AlbumState before the call.
     */
    public SubscriptionScreenLambda(AlbumState stateHolder, int index, ActivityScope navController, Context context, AlbumState selectedPlanDelegate, Shimmer shimmer, SubscriptionViewModel viewModel, Activity activity, SubscriptionArg arg, AlbumState scrollStateDelegate, ValueState errorStateDelegate) {
        this.$stateHolder = stateHolder;
        this.$index = index;
        this.$navController = navController;
        this.$context = context;
        this.$selectedPlan$delegate = selectedPlanDelegate;
        this.$shimmer = shimmer;
        this.$viewModel = viewModel;
        this.$activity = activity;
        this.$arg = arg;
        this.$scrollState$delegate = scrollStateDelegate;
        this.$errorState$delegate = errorStateDelegate;
    }

    @Override
    public final Object invoke(Object p1) {
        // A p1 that is not a ContentScope throws ClassCastException before any captured state is
        // read.
        ContentScope contentScope = (ContentScope) p1;
        AlbumState stateHolder = this.$stateHolder;
        int index = this.$index;
        ActivityScope navController = this.$navController;
        Context context = this.$context;
        AlbumState selectedPlanDelegate = (AlbumState) this.$selectedPlan$delegate;
        Shimmer shimmer = this.$shimmer;
        SubscriptionViewModel viewModel = this.$viewModel;
        Activity activity = this.$activity;
        SubscriptionArg arg = this.$arg;
        AlbumState scrollStateDelegate = (AlbumState) this.$scrollState$delegate;
        ValueState errorStateDelegate = this.$errorState$delegate;
        // The argument order must match the parameters of invokeSubscriptionScreen, with the
        // ContentScope passed last.
        return SubscriptionScreenKt.invokeSubscriptionScreen(stateHolder, index, navController, context, selectedPlanDelegate, shimmer, viewModel, activity, arg, scrollStateDelegate, errorStateDelegate, contentScope);
    }
}
