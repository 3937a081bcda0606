/*
 * A Service base class that injects its dependencies once, when the service is created. onCreate
 * calls inject before super.onCreate. inject gets the component through
 * getOrCreateComponentManager, casts it to WidgetNotification_GeneratedInjector, and hands it this
 * instance cast to WidgetNotification. The lazily built component manager is shared by
 * generatedComponent and componentManager.
 */
package co.garrebex.remote.firetv.widget;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WidgetNotification extends Service
        implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the unsynchronized first read in getOrCreateComponentManager sees a fully
     * constructed manager that another thread assigned.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the injector call, so a later inject call does nothing, even if the first
     * call threw.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getOrCreateComponentManager();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ServiceComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * getOrCreateComponentManager calls this at most once per instance while holding the lock.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The cast of this to WidgetNotification throws ClassCastException if the running
            // instance is another subclass.
            injected = true;
            ((WidgetNotification_GeneratedInjector) generatedComponent()).injectWidgetNotification((WidgetNotification) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection happens before Service.onCreate runs, so the fields are already set when a
        // subclass's onCreate continues after its super call.
        inject();
        super.onCreate();
    }
}
