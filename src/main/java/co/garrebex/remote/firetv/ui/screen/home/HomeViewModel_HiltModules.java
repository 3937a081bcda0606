/*
 * Groups the Hilt module holders for HomeViewModel. BindsModule declares HomeViewModel as a
 * ViewModel binding, and KeyModule supplies a provide() that returns true. Private constructors
 * stop all three classes from being instantiated.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(HomeViewModel homeViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        /**
         * Returns the constant true, with no dependence on any input.
         */
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private HomeViewModel_HiltModules() {
    }
}
