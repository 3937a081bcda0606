/*
 * A Dagger factory that yields Boolean.TRUE by delegating to KeyModule.provide. It has no state,
 * so create hands out the single instance held in InstanceHolder, which the JVM builds when that
 * class is first initialised.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import dagger.internal.Factory;


public final class CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CastImageOnlineViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf returns the shared TRUE object, so no new Boolean is allocated per call.
        return Boolean.valueOf(provide());
    }
}
