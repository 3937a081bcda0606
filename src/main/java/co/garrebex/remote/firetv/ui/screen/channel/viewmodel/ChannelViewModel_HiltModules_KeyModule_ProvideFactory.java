/*
 * Dagger factory for the KeyModule value. create returns one shared instance, which the
 * InstanceHolder class creates on first access. get boxes the result of KeyModule.provide, which
 * is always true.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        static final ChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ChannelViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
