/*
 * Supplies the Boolean from RemoteViewModel_HiltModules.KeyModule.provide(), which always returns
 * true, through Dagger's Factory interface. create() hands back one shared instance held in
 * InstanceHolder, which the JVM initializes on first access.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final RemoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
