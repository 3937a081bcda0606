/*
 * Groups the Hilt modules for FireTVViewModel. KeyModule.provide() always returns true, and
 * BindsModule declares an abstract binding from FireTVViewModel to ViewModel.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import androidx.lifecycle.ViewModel;

public final class FireTVViewModel_HiltModules {
  private FireTVViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FireTVViewModel vm);
  }
}
