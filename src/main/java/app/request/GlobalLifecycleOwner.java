package app.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner whose lifecycle is always {@link GlobalLifecycle}.
 */
public final class GlobalLifecycleOwner implements LifecycleOwner {

    @Override
    public Lifecycle getLifecycle() {
        // Every owner returns the one shared GlobalLifecycle, so it is always resumed.
        return GlobalLifecycle.instance;
    }
}
