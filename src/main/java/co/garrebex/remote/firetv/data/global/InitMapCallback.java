/*
 * A stateless callback that casts its argument to Map and passes it to
 * AppInitializer$init$3$3.handleMap.
 */
package co.garrebex.remote.firetv.data.global;

import ac.k;

import java.util.Map;

public final class InitMapCallback implements k {
    @Override
    public final Object invoke(Object p0) {
        return AppInitializer$init$3$3.handleMap((Map) p0);
    }
}
