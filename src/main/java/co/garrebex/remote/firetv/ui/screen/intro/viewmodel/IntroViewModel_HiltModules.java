/*
 * Groups two Hilt module holders for IntroViewModel. BindsModule declares binds(), which takes an
 * IntroViewModel and returns it typed as an androidx ViewModel, and KeyModule's provide() always
 * returns true. Private constructors block instantiation.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(IntroViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private IntroViewModel_HiltModules() {
    }
}
