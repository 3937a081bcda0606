/*
 * A stateless Dagger factory that yields Boolean.TRUE through KeyModule.provide. create returns
 * the single instance that the nested InstanceHolder builds when the JVM first initialises it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import dagger.internal.Factory;


public final class IPTVViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        static final IPTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IPTVViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static IPTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return IPTVViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf reuses the shared TRUE object on every call.
        return Boolean.valueOf(provide());
    }
}
