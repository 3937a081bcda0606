/*
 * Dagger factory for KeyModule's Boolean. get boxes the value of provide, which delegates to
 * ActionMediaViewModel_HiltModules.KeyModule.provide and so returns true.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import dagger.internal.Factory;


public final class ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The nested holder creates the one shared instance when create first touches it, using Java's
     * lazy class initialisation.
     */
    public static final class InstanceHolder {
        static final ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return ActionMediaViewModel_HiltModules.KeyModule.provide();
    }
}
