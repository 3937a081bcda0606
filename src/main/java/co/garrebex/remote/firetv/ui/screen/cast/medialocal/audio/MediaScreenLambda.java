/*
 * Stores up to three untyped values, a flag, an int index and a kind code, and on invoke passes
 * them to one of four render functions: the audio top bar, the local video view, channel items or
 * setting items. Each call also gets an o_2 and an unboxed Integer. The general constructor takes
 * the kind from the caller, while the two typed constructors fix kind at 2 and 3 and put their
 * arguments into the right slots. Each branch casts the slots to its own types, so the stored
 * values must match the kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import A3.x_2;

import R.V0_2;

import V.o_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.model.TVApps;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.UIVideoLocalKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalState;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.channel.view.ChannelScreenKt;
import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel;
import co.garrebex.remote.firetv.ui.screen.setting.view.SettingScreenKt;

public final class MediaScreenLambda implements ac.n_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final int index;

    /**
     * Used for kinds 0 and 1. Kind 0 needs an AudioLocalViewModel, an ac.a_2 and a V0_2 as first,
     * second and third, while kind 1 needs a VideoLocalState, a VideoLocalViewModel and a Context.
     */
    public MediaScreenLambda(boolean flag, Object first, Object second, Object third, int index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        boolean flagValue = this.flag;
        // kind selects which composable is invoked
        switch (currentKind) {
            case 0:
                o_2 audioComposer = (o_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AudioLocalScreenKt.invokeUITopAudio(flagValue, (AudioLocalViewModel) firstValue, (ac.a_2) secondValue, (V0_2) thirdValue, this.index, audioComposer, intValue);
            case 1:
                o_2 videoComposer = (o_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return UIVideoLocalKt.recomposeUIVideoLocal(flagValue, (VideoLocalState) firstValue, (VideoLocalViewModel) secondValue, (Context) thirdValue, this.index, videoComposer, intValue2);
            case 2:
                o_2 channelComposer = (o_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                // This branch passes the TVApps ahead of the flag, and the setting branch below
                // passes the flag after the Context, so argument order differs for each target.
                return ChannelScreenKt.channelItemsBaseContent((TVApps) firstValue, flagValue, (ac.k) secondValue, (ac.k) thirdValue, this.index, channelComposer, intValue3);
            // Kind 3 and every unknown kind land here.
            default:
                o_2 settingComposer = (o_2) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return SettingScreenKt.invokeItemUIBase((x_2) firstValue, (SettingItemsModel) secondValue, (Context) thirdValue, flagValue, this.index, settingComposer, intValue4);
        }
    }

    public MediaScreenLambda(TVApps tvApps, boolean flag, ac.k second, ac.k third, int index) {
        this.kind = 2;
        this.first = tvApps;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    public MediaScreenLambda(x_2 first, SettingItemsModel settingItemsModel, Context context, boolean flag, int index) {
        this.kind = 3;
        this.first = first;
        this.second = settingItemsModel;
        this.third = context;
        this.flag = flag;
        this.index = index;
    }
}
