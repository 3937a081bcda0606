/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always answers true. create
 * returns the one instance in InstanceHolder, which the JVM initializes a single time, when the
 * holder is first touched.
 */
package co.garrebex.remote.firetv.data.limit.usage;

import dagger.internal.Factory;

public final class LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LimitUsageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
