/*
 * Singleton factory that supplies the boolean from
 * VolumeControlViewModel_HiltModules.KeyModule.provide(), boxed on each get().
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

import dagger.internal.Factory;


public final class VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the shared instance, which is created when InstanceHolder is first initialized
        // under Java's class-loading rules.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return VolumeControlViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf returns the cached Boolean constant, so no new object is allocated per
        // call.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        static final VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
