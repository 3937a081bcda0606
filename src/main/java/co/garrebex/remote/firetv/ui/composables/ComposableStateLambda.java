/*
 * Packs the arguments for one of four composable recompose functions into a single BinaryLambda,
 * so the call can be made later with a ColumnScope and an Integer. The three Object slots are
 * untyped and each branch casts them to the types its target expects, so the values given to the
 * constructor must match the kind. Kind 0 rebuilds an app button, 1 the intro screen, 2 a rating
 * text field, and any other value the settings screen. Flags and changed are passed through
 * untouched.
 */
package co.garrebex.remote.firetv.ui.composables;

import A3.ActivityScope;

import V.AlbumState;
import V.ColumnScope;

import ac.BinaryLambda;
import ac.ErrorCallback;

import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.ui.screen.intro.view.IntroScreenKt;
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.firetv.ui.screen.rating.view.RatingViewKt;
import co.garrebex.remote.firetv.ui.screen.setting.view.SettingScreenKt;
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel;

import h0.ComposeModifier;

public final class ComposableStateLambda implements BinaryLambda {
    /**
     * Forwarded as-is to every target together with flags; this class never reads or changes
     * either value.
     */
    public final int changed;
    public final int flags;
    // Selects the target of invoke().
    public final int kind;
    /**
     * Its runtime type depends on kind: ErrorCallback for 0, IntroViewModel for 1, AlbumState for
     * 2, and SettingViewModel otherwise.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * In this general constructor tertiary is the first parameter, although it is the last of the
     * three Object fields declared, so arguments must follow this signature and not the field
     * order.
     */
    public ComposableStateLambda(Object tertiary, Object primary, Object secondary, int flags, int changed, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    ComposeModifier tertiary = (ComposeModifier) this.tertiary;
                    ErrorCallback primary = (ErrorCallback) this.primary;
                    BinaryLambda secondary = (BinaryLambda) this.secondary;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return ButtonKt.recomposeAppButton(tertiary, primary, secondary, this.flags, this.changed, columnScope, intValue);
                }
            case 1:
                {
                    ActivityScope tertiary = (ActivityScope) this.tertiary;
                    IntroViewModel primary = (IntroViewModel) this.primary;
                    AppPremiumManager secondary = (AppPremiumManager) this.secondary;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return IntroScreenKt.introScreenRecompose(tertiary, primary, secondary, this.flags, this.changed, columnScope, intValue);
                }
            case 2:
                {
                    // Unlike the other branches, the rating call takes flags before the modifier,
                    // matching the argument order of the second constructor below.
                    AlbumState primary = (AlbumState) this.primary;
                    String secondary = (String) this.secondary;
                    ComposeModifier tertiary = (ComposeModifier) this.tertiary;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return RatingViewKt.invokeTextFieldBase(primary, secondary, this.flags, tertiary, this.changed, columnScope, intValue);
                }
            default:
                {
                    ActivityScope tertiary = (ActivityScope) this.tertiary;
                    SettingViewModel primary = (SettingViewModel) this.primary;
                    AppPremiumManager secondary = (AppPremiumManager) this.secondary;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return SettingScreenKt.invokeSettingScreen(tertiary, primary, secondary, this.flags, this.changed, columnScope, intValue);
                }
        }
    }

    /**
     * Shortcut for the rating text field that fixes kind at 2 and takes its arguments in the same
     * order invokeTextFieldBase receives them.
     */
    public ComposableStateLambda(AlbumState primary, String secondary, int flags, ComposeModifier tertiary, int changed) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.tertiary = tertiary;
        this.changed = changed;
    }
}
