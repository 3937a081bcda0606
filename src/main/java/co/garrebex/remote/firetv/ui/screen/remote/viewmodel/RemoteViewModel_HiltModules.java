/*
 * Holds two holders that cannot be instantiated: BindsModule declares the binding of a
 * RemoteViewModel to the ViewModel type, and KeyModule.provide() returns true for the key factory
 * to read.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel;

import androidx.lifecycle.ViewModel;

public final class RemoteViewModel_HiltModules {
  private RemoteViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RemoteViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
