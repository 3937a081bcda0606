/*
 * Groups two Hilt modules for LimitTabViewModel: BindsModule maps it to the ViewModel type, while
 * KeyModule returns a constant true.
 */
package co.garrebex.remote.firetv.data.limit.tab;

import androidx.lifecycle.ViewModel;

public final class LimitTabViewModel_HiltModules {
  private LimitTabViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LimitTabViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
