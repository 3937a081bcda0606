/*
 * Groups two nested holders for CastImageOnlineViewModel: KeyModule, whose provide always returns
 * true, and BindsModule, whose abstract binds exposes the view model as a ViewModel; private
 * constructors block instantiation.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import androidx.lifecycle.ViewModel;

public final class CastImageOnlineViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private CastImageOnlineViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CastImageOnlineViewModel castImageOnlineViewModel);
    }
}
