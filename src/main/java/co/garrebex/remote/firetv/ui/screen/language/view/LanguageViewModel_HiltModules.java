/*
 * Holds two Hilt module shapes for LanguageViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide returns true.
 */
package co.garrebex.remote.firetv.ui.screen.language.view;

import androidx.lifecycle.ViewModel;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LanguageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
