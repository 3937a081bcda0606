/*
 * Groups two Hilt modules for LimitAdViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule supplies a constant true value.
 */
package co.garrebex.remote.firetv.data.limit.ad;

import androidx.lifecycle.ViewModel;

public final class LimitAdViewModel_HiltModules {
  private LimitAdViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LimitAdViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
