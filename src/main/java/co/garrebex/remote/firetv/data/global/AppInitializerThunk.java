/*
 * A stateless no-argument callback that returns AppInitializer.unit().
 */
package co.garrebex.remote.firetv.data.global;

import ac.a_2;

public final class AppInitializerThunk implements a_2 {
    @Override
    public final Object invoke() {
        return AppInitializer.unit();
    }
}
