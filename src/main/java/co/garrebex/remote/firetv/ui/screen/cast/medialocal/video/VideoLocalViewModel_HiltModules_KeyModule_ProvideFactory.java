/*
 * Dagger factory for KeyModule's Boolean. get boxes the value of provide, which delegates to
 * VideoLocalViewModel_HiltModules.KeyModule.provide and so returns true.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import dagger.internal.Factory;


public final class VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    /**
     * The nested holder creates the one shared instance when create first touches it, using Java's
     * lazy class initialisation.
     */
    public static final class InstanceHolder {
        static final VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return VideoLocalViewModel_HiltModules.KeyModule.provide();
    }
}
