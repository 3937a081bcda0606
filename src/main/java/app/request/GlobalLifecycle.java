/*
 * A Lifecycle that reports RESUMED at all times. removeObserver does nothing, and no pause, stop
 * or destroy callback is ever sent. RequestBuilder uses it when no lifecycle can be found from the
 * context.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class GlobalLifecycle extends Lifecycle {

    public static final GlobalLifecycle instance = new GlobalLifecycle();

    public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

    @Override
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Only DefaultLifecycleObserver is accepted, because its callbacks are invoked directly;
        // any other observer kind fails with IllegalArgumentException.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }

        // The observer is moved straight to the resumed state.
        DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
        defaultObserver.onCreate(owner);
        defaultObserver.onStart(owner);
        defaultObserver.onResume(owner);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {}

    @Override
    public String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
