/*
 * Turns a two-argument key handler into a one-argument callback over RemoteKey. invoke casts its
 * argument to RemoteKey and hands it, with the stored handler, to one of fourteen ButtonRokuKt
 * functions chosen by variant. Each instance is fixed to one function when it is constructed.
 * Several instances can therefore share one handler while each routes keys its own way.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RemoteKeyDispatcher implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Function2 handler;

    public RemoteKeyDispatcher(Function2 handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 through 12 each map to their own function, and 13 or any other value outside
        // that range reaches invokeUpFromRight.
        switch (this.variant) {
            case 0:
                // Every branch applies the same cast, so an argument that is neither a RemoteKey
                // nor null throws ClassCastException whatever the variant.
                return ButtonRokuKt.invokeCenterKey(this.handler, (RemoteKey) obj);
            case 1:
                return ButtonRokuKt.invokeDownFromCenter(this.handler, (RemoteKey) obj);
            case 2:
                return ButtonRokuKt.invokeUpDirectionTrack(this.handler, (RemoteKey) obj);
            case 3:
                return ButtonRokuKt.invokeRightKey(this.handler, (RemoteKey) obj);
            case 4:
                return ButtonRokuKt.invokeNullDirectionBottom(this.handler, (RemoteKey) obj);
            case 5:
                return ButtonRokuKt.invokeNullDirectionTop(this.handler, (RemoteKey) obj);
            case 6:
                return ButtonRokuKt.invokeDownDirection(this.handler, (RemoteKey) obj);
            case 7:
                return ButtonRokuKt.invokeUpwardFromCenter(this.handler, (RemoteKey) obj);
            case 8:
                return ButtonRokuKt.invokeWithoutDirection(this.handler, (RemoteKey) obj);
            case 9:
                return ButtonRokuKt.invokeDownDirectionLeft(this.handler, (RemoteKey) obj);
            case 10:
                return ButtonRokuKt.invokeUpDirection(this.handler, (RemoteKey) obj);
            case 11:
                return ButtonRokuKt.invokeNullDirectionLeft(this.handler, (RemoteKey) obj);
            case 12:
                return ButtonRokuKt.invokeKeyAction(this.handler, (RemoteKey) obj);
            default:
                return ButtonRokuKt.invokeUpFromRight(this.handler, (RemoteKey) obj);
        }
    }
}
