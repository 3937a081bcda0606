/*
 * Binds AppPremiumManager into the ViewModel bindings. BindsModule maps it to ViewModel, and
 * KeyModule.provide always returns true as the value for its key.
 */
package co.garrebex.remote.firetv.data.global;

import androidx.lifecycle.ViewModel;

public final class AppPremiumManager_HiltModules {
  private AppPremiumManager_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppPremiumManager viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
