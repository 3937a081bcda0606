/*
 * A FutureTask that notifies a listener when it completes. FutureTask calls done() on normal
 * completion, on failure and on cancellation, so the listener hears about each outcome.
 * TaskExecutor creates these tasks for its player pool.
 */
package app.discovery;

import app.player.AsyncFuture;
import app.player.FutureListener;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Calls the listener's futureIsNow() callback when the task completes.
 */
public final class CallbackFutureTask extends FutureTask implements AsyncFuture {

    public FutureListener completionListener;

    @Override
    public synchronized void done() {
        // The field is read once, so the null check and the call use the same listener.
        FutureListener listener = completionListener;
        if (listener != null) {
            listener.futureIsNow(this);
        }
    }

    public CallbackFutureTask(Runnable runnable, Object result) {
        super(runnable, result);
    }

    public CallbackFutureTask(Callable callable) {
        super(callable);
    }



}
