/*
 * Groups two nested holders for ChannelViewModel: BindsModule declares binding it as a ViewModel,
 * and KeyModule.provide always returns true; every constructor is private.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ChannelViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ChannelViewModel channelViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private ChannelViewModel_HiltModules() {
    }
}
