/*
 * A no-argument callback whose constructor overload fixes the variant. The (AppInitializer,
 * Context) form sets 0 and runs initWithContext. The (a_2, AppInitializer) form sets 1 and runs
 * finishInit with the stored callback.
 */
package co.garrebex.remote.firetv.data.global;

import ac.a_2;

import android.content.Context;

public final class InitThunk implements a_2 {
    /**
     * Typed Object because it holds a Context for variant 0 and the a_2 callback for variant 1;
     * invoke casts it back for each case.
     */
    public final Object context;
    public final AppInitializer appInitializer;

    public InitThunk(AppInitializer appInitializer, Context context) {
        this.variant = 0;
        this.appInitializer = appInitializer;
        this.context = context;
    }

    public InitThunk(a_2 callback, AppInitializer appInitializer) {
        this.variant = 1;
        this.context = callback;
        this.appInitializer = appInitializer;
    }

    public final int variant;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AppInitializer$init$3$2.initWithContext(appInitializer, (Context) context);
            default:
                return AppInitializer$init$3$3.finishInit((a_2) context, appInitializer);
        }
    }
}
