/*
 * Groups two nested holders: an abstract binding that exposes CastViewModel as a ViewModel, and a
 * key provider whose provide always returns true.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CastViewModel_HiltModules {
  private CastViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
