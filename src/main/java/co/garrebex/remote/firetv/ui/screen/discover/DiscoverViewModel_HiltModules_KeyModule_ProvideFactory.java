/*
 * Dagger factory for the KeyModule value. create returns one shared instance, which the
 * InstanceHolder class creates on first access. get boxes the result of KeyModule.provide, which
 * is always true.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        static final DiscoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static DiscoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DiscoverViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
