/*
 * Reports discovery failures and unsets tags for one of two discovery paths, chosen by the mode
 * given at construction. WpControllerAdapter keeps a mode-0 instance for its own path.
 */
package app.discovery;

import app.connection.ThreadUtils;
import app.jobs.UnsetTagTask;
import app.player.DiscoveryListener;
import app.token.TokenDiscovery;
import app.tokenapi.TokenDiscoveryListener;

import android.util.Log;

/**
 * Reports discovery failures to the discovery listeners and unsets tags.
 */
public final class DiscoveryFailureNotifier {

    /* mode
    0: WpControllerAdapter's listener, any other value: the token discovery listener
    */

    public final int mode;

    public DiscoveryFailureNotifier(int mode) {
        this.mode = mode;
    }

    public void notifyDiscoveryFailure() {

        switch (mode) {
            case 0:
                // The static listener is read once into a local, so the null check and the call
                // see the same value even if the field is reset in between.
                DiscoveryListener listener = WpControllerAdapter.discoveryCallback;
                if (listener != null) {
                    try {
                        listener.discoveryFailure();
                    } catch (Exception excp) {
                        Log.e("WPControllerAdapter", "Exception in client discovery failure callback", excp);
                    }

                }
                break;
            default:
                TokenDiscoveryListener tokenListener = TokenDiscovery.discoveryListener;
                if (tokenListener != null) {
                    try {
                        tokenListener.discoveryFailure();
                    } catch (Exception excp) {
                        Log.e("P5.g", "Exception in client discovery failure callback", excp);
                    }

                }

        }

    }


    public void unsetTag() {
        switch (mode) {
            case 0:
                // Mode 0 passes 5 to the task and any other mode passes 7. In both cases the task
                // is handed to ThreadUtils.runNamed under the name TagUnset.
                ThreadUtils.runNamed(new UnsetTagTask(5), "TagUnset");

                break;
            default:

                ThreadUtils.runNamed(new UnsetTagTask(7), "TagUnset");

                break;
        }

    }
}
