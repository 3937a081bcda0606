/*
 * Packs four unrelated one-argument callbacks into one class. The kind picks the callback, and the
 * two captured objects and the argument are cast to the types that callback needs. Kinds 0, 2 and
 * 3 serve the text input bottom sheet, and kind 1 builds a lazy row item for the remote screen.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import lazy.LazyListScope;

import text.TextFieldValueHolder;

import model.ModelState;
import model.ModelValue;

import event.StateEvent;

import runtime.ListState;
import runtime.MutableState;

import android.content.Context;

import result.ActivityResultHolder;

import sheet.SheetState;

import java.util.ArrayList;

import functions.Function1;

public final class FireTVListFunction1 implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;

    public FireTVListFunction1(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InputTextBottomSheetKt$InputTextBottomSheet$2$2.handleKeyboardAction((TextFieldValueHolder) this.first, (SheetState) this.second, (StateEvent) obj);
            case 1:
                // Kind 1 casts second to ModelValue and then to ModelState, so the object must
                // implement both types.
                return FireTVScreenKt.buildLazyRowItem((ListState) this.first, (ModelState) (ModelValue) this.second, (LazyListScope) obj);
            case 2:
                // Kind 2 receives the speech result list as a raw ArrayList.
                return InputTextBottomSheetKt.onSpeechResult((MutableState) this.first, (Function1) this.second, (ArrayList) obj);
            default:
                // Kind 3 and every higher value land here, taking the permission outcome as a
                // Boolean.
                return InputTextBottomSheetKt.onSpeechPermissionResult((Context) this.first, (ActivityResultHolder) this.second, (Boolean) obj);
        }
    }
}
