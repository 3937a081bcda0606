/*
 * Holds the two nested Hilt module holders for VolumeControlViewModel; the outer class and both
 * nested classes have only private constructors.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

import androidx.lifecycle.ViewModel;

public final class VolumeControlViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(VolumeControlViewModel volumeControlViewModel);
    }

    private VolumeControlViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static boolean provide() {
            // Returns a constant true, whatever the state.
            return true;
        }

        private KeyModule() {
        }
    }
}
