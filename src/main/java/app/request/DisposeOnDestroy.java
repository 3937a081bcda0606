/*
 * A lifecycle observer that reacts only in onDestroy, where it passes null to the task's cancel.
 * The other callbacks keep DefaultLifecycleObserver's empty defaults. The lifecycle field is
 * stored but not read here.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.coroutines.CancellableTask;

/**
 * Cancels the held task when the lifecycle is destroyed.
 */
public final class DisposeOnDestroy implements DefaultLifecycleObserver {

    public final Lifecycle lifecycle;
    public final CancellableTask continuation;

    public DisposeOnDestroy(Lifecycle lifecycle, CancellableTask continuation) {
        this.lifecycle = lifecycle;
        this.continuation = continuation;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        continuation.cancel(null);
    }
}
