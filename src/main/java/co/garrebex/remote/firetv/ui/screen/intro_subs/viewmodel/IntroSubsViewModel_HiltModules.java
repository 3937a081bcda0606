/*
 * Holds two Hilt module shapes for IntroSubsViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide returns true.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroSubsViewModel_HiltModules {
  private IntroSubsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(IntroSubsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
