/*
 * Groups two Hilt modules for ActionMediaViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule's provide always returns true. Private constructors keep all three classes from being
 * instantiated.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction;

import androidx.lifecycle.ViewModel;

public final class ActionMediaViewModel_HiltModules {
    private ActionMediaViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ActionMediaViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
