package co.garrebex.remote.firetv.widget;

import android.app.Service;

public abstract class Hilt_WidgetNotification extends Service
        implements kb.b_2 {
    /**
     * volatile so that the unlocked first check sees a fully constructed manager.
     */
    private volatile ib.k componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public kb.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ib.k getOrCreateComponentManager() {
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
     * getOrCreateComponentManager calls this at most once, under its lock.
     */
    public ib.k createComponentManager() {
        return new ib.k(this);
    }

    /**
     * The casts require this object to be a WidgetNotification and the component to implement
     * WidgetNotification_GeneratedInjector; otherwise ClassCastException.
     */
    public void inject() {
        if (!injected) {
            // Set before the injector call, so any later inject() returns at once, even if
            // injection throws.
            injected = true;
            ((WidgetNotification_GeneratedInjector) generatedComponent()).injectWidgetNotification((WidgetNotification) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so fields are populated before the base
        // lifecycle continues.
        inject();
        super.onCreate();
    }
}
