/*
 * Supplies the Boolean from CastViewModel_HiltModules.KeyModule through Dagger's Factory
 * interface, using one shared instance.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel;

import dagger.internal.Factory;


public final class CastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so every create call returns the same
    // lazily built instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CastViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
