/*
 * Groups two nested holders for IPTVViewModel: KeyModule.provide always returns true, and
 * BindsModule's abstract binds exposes the view model as a ViewModel. Private constructors stop
 * either from being instantiated directly.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import androidx.lifecycle.ViewModel;

public final class IPTVViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private IPTVViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(IPTVViewModel iPTVViewModel);
    }
}
