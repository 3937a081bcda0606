/*
 * Dagger factory for the KeyModule value. create() hands out one shared instance, and get() boxes
 * the result of KeyModule.provide(), which is always true.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import dagger.internal.Factory;

public final class FireTVViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FireTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FireTVViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * This instance is created when InstanceHolder is first used, so one factory exists per class
     * loader.
     */
    static final FireTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FireTVViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
