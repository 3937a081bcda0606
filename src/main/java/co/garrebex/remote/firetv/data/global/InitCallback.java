/*
 * A one-argument callback with two branches. Variant 0 passes a stored Context and an M9.d_2
 * argument to AppInitializer$init$3$2.handleInitResult. Any other variant treats the stored object
 * as a_2 and the argument as an AdDisplayStatus.
 */
package co.garrebex.remote.firetv.data.global;

import ac.a_2;
import ac.k;

import android.content.Context;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

public final class InitCallback implements k {
    /**
     * Despite the name, this field holds an a_2 for any non-zero variant; invoke casts it to
     * match.
     */
    public final Object context;

    public InitCallback(Object context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    public final int variant;

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return AppInitializer$init$3$2.handleInitResult((Context) context, (M9.d_2) o);
            default:
                return AppInitializer$initAdKit$2$1$2.onAdKitDisplayStatus((a_2) context, (AdDisplayStatus) o);
        }
    }
}
