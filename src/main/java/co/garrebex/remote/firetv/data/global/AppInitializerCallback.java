/*
 * A one-argument callback that passes the stored AppInitializer and callback, together with its
 * argument cast to Boolean, to AppInitializer.initAdKitCallback.
 */
package co.garrebex.remote.firetv.data.global;

import ac.a_2;
import ac.k;

public final class AppInitializerCallback implements k {
    public final AppInitializer appInitializer;
    public final a_2 initializedCallback;

    /**
     * The constructor takes the callback first and the initializer second, which is the reverse of
     * the field order and of the order in invoke's call.
     */
    public AppInitializerCallback(a_2 initializedCallback, AppInitializer appInitializer) {
        this.appInitializer = appInitializer;
        this.initializedCallback = initializedCallback;
    }

    @Override
    public final Object invoke(Object p0) {
        return AppInitializer.initAdKitCallback(
                this.appInitializer,
                this.initializedCallback,
                (Boolean) p0
        );
    }
}
