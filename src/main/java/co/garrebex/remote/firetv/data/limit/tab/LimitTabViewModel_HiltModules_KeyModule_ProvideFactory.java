/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean whose get always returns true. create
 * hands back the single instance in InstanceHolder, which the JVM creates once, on first access to
 * that holder.
 */
package co.garrebex.remote.firetv.data.limit.tab;

import dagger.internal.Factory;

public final class LimitTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LimitTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LimitTabViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LimitTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitTabViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
