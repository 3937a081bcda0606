/*
 * Captures a key, four callbacks, three state values and an a0_2 value, and acts as a MotionEvent
 * callback that hands them all to ButtonRokuKt.handleRokuTouch. It has no variant, so every
 * instance reaches that one handler.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.a0_2;
import V.c0_2;

import android.view.MotionEvent;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import kotlin.jvm.functions.Function1;

public final class RemoteTouchListener implements Function1 {

    public final a0_2 config;
    public final RemoteKey key;
    public final c0_2 onDown;
    public final Function1 onDownKey;
    public final Function1 onLongPress;
    public final Function1 onPress;
    public final Function1 onUp;
    public final c0_2 onUpKey;
    public final c0_2 onUpOkay;

    /**
     * The parameter order matches the argument order of handleRokuTouch, and invoke appends the
     * MotionEvent last. Reordering either side would silently swap callbacks or states of the same
     * type.
     */
    public RemoteTouchListener(Function1 onPress, RemoteKey key, Function1 onDownKey, c0_2 onDown, c0_2 onUpKey, c0_2 onUpOkay, Function1 onUp, Function1 onLongPress, a0_2 config) {
        this.onPress = onPress;
        this.key = key;
        this.onDownKey = onDownKey;
        this.onDown = onDown;
        this.onUpKey = onUpKey;
        this.onUpOkay = onUpOkay;
        this.onUp = onUp;
        this.onLongPress = onLongPress;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        MotionEvent motionEvent = (MotionEvent) obj;
        return ButtonRokuKt.handleRokuTouch(this.onPress, this.key, this.onDownKey, this.onDown, this.onUpKey, this.onUpOkay, this.onUp, this.onLongPress, this.config, motionEvent);
    }
}
