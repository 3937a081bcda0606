/*
 * Shared two-argument callback that, selected by kind, re-invokes one of six screen-level
 * functions: the volume control dialog, widget guideline, language, MiraCast and splash screens,
 * or an image from a URL. Each branch casts invoke's first argument to the composer type and
 * unboxes the second as an Integer. It then passes the captured target and argument, plus the
 * stored changed and defaults integers. Only the types of target and argument vary between
 * branches, and kinds above 4 all reach the image branch, so a mismatched kind fails with
 * ClassCastException.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

import A3.x_2;

import V.o_2;

import ac.a_2;
import ac.n_2;

import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.ui.screen.guide.widget.WidgetGuidelineScreenKt;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageScreenKt;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel;
import co.garrebex.remote.firetv.ui.screen.miracast.view.MiraCastViewKt;
import co.garrebex.remote.firetv.ui.screen.splash.view.SplashScreenKt;
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.firetv.util.ImageUtilKt;

public final class VolumeControlLambda implements n_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Forwarded unchanged in every branch as the third argument, ahead of defaults and the
     * composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Parameters run target, argument, changed, defaults and finally kind, so kind is the last int
     * and easy to swap with defaults by mistake.
     */
    public VolumeControlLambda(Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.argument = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return VolumeControlDialogKt.recomposeVolumeControlDialog((VolumeControlViewModel) this.target, (a_2) this.argument, this.changed, this.defaults, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return WidgetGuidelineScreenKt.recomposeWidgetGuidelineScreen((x_2) this.target, (AppPremiumManager) this.argument, this.changed, this.defaults, composer2, intValue2);
            case 2:
                o_2 composer3 = (o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return LanguageScreenKt.invokeLanguageScreen((x_2) this.target, (LanguageViewModel) this.argument, this.changed, this.defaults, composer3, intValue3);
            case 3:
                o_2 composer4 = (o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return MiraCastViewKt.recomposeMiraCastView((x_2) this.target, (LimitAdViewModel) this.argument, this.changed, this.defaults, composer4, intValue4);
            case 4:
                o_2 composer5 = (o_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return SplashScreenKt.invokeSplashScreen((x_2) this.target, (SplashViewModel) this.argument, this.changed, this.defaults, composer5, intValue5);
            default:
                o_2 composer6 = (o_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                // Only this branch expects a String target. It names the second type by its full
                // package because the simple name o_2 is already imported for the composer.
                return ImageUtilKt.recomposeImageFromUrl((String) this.target, (h0.o_2) this.argument, this.changed, this.defaults, composer6, intValue6);
        }
    }
}
