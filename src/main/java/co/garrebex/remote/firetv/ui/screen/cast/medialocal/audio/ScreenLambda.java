/*
 * Carries the arguments for one of six screens: local audio, image or video, online image casting,
 * IPTV or a remote-key button. On invoke it forwards them, together with an o_2 and an unboxed
 * Integer. Five constructors fill the same eleven fields; four of them fix the kind and one leaves
 * it to the caller. The fields are typed loosely, as Object or Nb.e_2, so each branch of invoke
 * casts them back to the types its target takes, and a value stored for one kind but read under
 * another fails at those casts.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import A3.x_2;

import R.V0_2;

import ac.o_2;

import co.garrebex.remote.firetv.base.BaseViewModel;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.data.model.RemoteKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRokuKt;

public final class ScreenLambda implements ac.n_2 {
    public final int kind;
    public final Object primary;
    public final Object resource;
    public final Object viewModel;
    public final boolean enabled;
    /**
     * Declared as Nb.e_2 yet filled from ac.a_2, o_2 or ac.k values depending on the constructor,
     * so each of those types must be assignable to Nb.e_2 for the constructors to compile; invoke
     * casts the value back for each kind.
     */
    public final Nb.e_2 onAction;
    public final Nb.e_2 onSelect;
    public final ac.k onClick;
    public final Object limitUsage;
    public final int arg1;
    public final int arg2;

    /**
     * Sets kind 0, the local audio screen; invoke later passes the values in the same order as
     * these parameters.
     */
    public ScreenLambda(x_2 primary, V0_2 resource, AudioLocalViewModel audioLocalViewModel, boolean enabled, ac.a_2 onAction, o_2 onSelect, ac.k onClick, LimitUsageViewModel limitUsageViewModel, int arg1, int arg2) {
        this.kind = 0;
        this.primary = primary;
        this.resource = resource;
        this.viewModel = audioLocalViewModel;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.limitUsage = limitUsageViewModel;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets kind 4 for the IPTV screen; here the click handler comes before the select handler, the
     * reverse of the audio constructor, and invoke keeps that order.
     */
    public ScreenLambda(x_2 primary, IPTVViewModel iptvViewModel, V0_2 resource, boolean enabled, ac.a_2 onAction, ac.k onClick, o_2 onSelect, LimitUsageViewModel limitUsageViewModel, int arg1, int arg2) {
        this.kind = 4;
        this.primary = primary;
        this.viewModel = iptvViewModel;
        this.resource = resource;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.limitUsage = limitUsageViewModel;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The only constructor that takes the kind from the caller. Invoke reads the model back as
     * ImageLocalViewModel for kind 1 and as VideoLocalViewModel for kind 2, so the object passed
     * must have the type the chosen kind casts to, or the first invoke throws ClassCastException.
     * Both targets receive resource before primary, as in this parameter list.
     */
    public ScreenLambda(V0_2 resource, x_2 primary, BaseViewModel baseViewModel, boolean enabled, ac.a_2 onAction, o_2 onSelect, ac.k onClick, LimitUsageViewModel limitUsageViewModel, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.resource = resource;
        this.primary = primary;
        this.viewModel = baseViewModel;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.limitUsage = limitUsageViewModel;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets kind 5, which the default branch handles. Here the fields take other roles: viewModel
     * holds an ac.k handler, limitUsage holds an Nb.l_2, resource holds an h0.o_2, and onAction
     * and onSelect hold ac.k values.
     */
    public ScreenLambda(RemoteKey remoteKey, h0.o_2 resource, ac.k onClick, ac.k handler, ac.k onAction, ac.k onSelect, Nb.l_2 state, boolean enabled, int arg1, int arg2) {
        this.kind = 5;
        this.primary = remoteKey;
        this.resource = resource;
        this.onClick = onClick;
        this.viewModel = handler;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.limitUsage = state;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets kind 3; invoke hands over the model first, then primary and resource, with the click
     * handler before the select handler, matching this parameter order.
     */
    public ScreenLambda(CastImageOnlineViewModel castImageOnlineViewModel, x_2 primary, V0_2 resource, boolean enabled, ac.a_2 onAction, ac.k onClick, o_2 onSelect, LimitUsageViewModel limitUsageViewModel, int arg1, int arg2) {
        this.kind = 3;
        this.viewModel = castImageOnlineViewModel;
        this.primary = primary;
        this.resource = resource;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.limitUsage = limitUsageViewModel;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Object clickHandler = this.onClick;
        Object selectHandler = this.onSelect;
        Object actionHandler = this.onAction;
        Object limitArg = this.limitUsage;
        int secondArg = this.arg2;
        int firstArg = this.arg1;
        boolean isEnabled = this.enabled;
        Object model = this.viewModel;
        Object resourceArg = this.resource;
        Object primaryArg = this.primary;
        // kind selects which screen composable is invoked
        switch (currentKind) {
            case 0:
                V.o_2 audioComposer = (V.o_2) composerArg;
                // As in every branch, a null or non-Integer second argument fails here before the
                // target is called.
                int intValue = ((Integer) changedArg).intValue();
                return AudioLocalScreenKt.invokeAudioLocalScreen((x_2) primaryArg, (V0_2) resourceArg, (AudioLocalViewModel) model, isEnabled, (ac.a_2) actionHandler, (o_2) selectHandler, (ac.k) clickHandler, (LimitUsageViewModel) limitArg, firstArg, secondArg, audioComposer, intValue);
            case 1:
                V.o_2 imageComposer = (V.o_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return ImageLocalScreenKt.imageLocalScreenAdapter((V0_2) resourceArg, (x_2) primaryArg, (ImageLocalViewModel) model, isEnabled, (ac.a_2) actionHandler, (o_2) selectHandler, (ac.k) clickHandler, (LimitUsageViewModel) limitArg, firstArg, secondArg, imageComposer, intValue2);
            case 2:
                V.o_2 videoComposer = (V.o_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return VideoLocalScreenKt.showVideoLocalScreen((V0_2) resourceArg, (x_2) primaryArg, (VideoLocalViewModel) model, isEnabled, (ac.a_2) actionHandler, (o_2) selectHandler, (ac.k) clickHandler, (LimitUsageViewModel) limitArg, firstArg, secondArg, videoComposer, intValue3);
            case 3:
                V.o_2 castImageComposer = (V.o_2) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return CastImageOnlineScreenKt.invokeCastImageOnlineScreen((CastImageOnlineViewModel) model, (x_2) primaryArg, (V0_2) resourceArg, isEnabled, (ac.a_2) actionHandler, (ac.k) clickHandler, (o_2) selectHandler, (LimitUsageViewModel) limitArg, firstArg, secondArg, castImageComposer, intValue4);
            case 4:
                V.o_2 iptvComposer = (V.o_2) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return IPTVScreenKt.invokeIPTVScreen((x_2) primaryArg, (IPTVViewModel) model, (V0_2) resourceArg, isEnabled, (ac.a_2) actionHandler, (ac.k) clickHandler, (o_2) selectHandler, (LimitUsageViewModel) limitArg, firstArg, secondArg, iptvComposer, intValue5);
            // Kind 5 and any value outside 0 to 4 reach this branch, so an unexpected kind from
            // the caller-chosen constructor ends up casting its values for the remote-key button.
            default:
                V.o_2 rokuComposer = (V.o_2) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return ButtonRokuKt.recomposeRoundedRoku((RemoteKey) primaryArg, (h0.o_2) resourceArg, (ac.k) clickHandler, (ac.k) model, (ac.k) actionHandler, (ac.k) selectHandler, (Nb.l_2) limitArg, isEnabled, firstArg, secondArg, rokuComposer, intValue6);
        }
    }
}
