/*
 * Groups BindsModule, which declares DiscoverViewModel bound as a ViewModel, and KeyModule, whose
 * provide always returns true; every constructor is private.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import androidx.lifecycle.ViewModel;

public final class DiscoverViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DiscoverViewModel discoverViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private DiscoverViewModel_HiltModules() {
    }
}
