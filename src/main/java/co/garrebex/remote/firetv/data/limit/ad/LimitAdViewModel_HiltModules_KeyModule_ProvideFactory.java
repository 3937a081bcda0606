/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always yields true. create
 * returns one shared instance held by InstanceHolder, which the JVM initializes once, on first
 * access.
 */
package co.garrebex.remote.firetv.data.limit.ad;

import dagger.internal.Factory;

public final class LimitAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LimitAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LimitAdViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LimitAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitAdViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
