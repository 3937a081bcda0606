/*
 * Groups two Hilt modules for LimitUsageViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule's provide always returns true.
 */
package co.garrebex.remote.firetv.data.limit.usage;

import androidx.lifecycle.ViewModel;

public final class LimitUsageViewModel_HiltModules {
  private LimitUsageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LimitUsageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
