/*
 * A factory for the KeyModule value: get() returns KeyModule.provide(), which is always true.
 * create() returns a single shared instance held in InstanceHolder, which Java initializes when
 * that nested class is first accessed.
 */
package co.garrebex.remote.firetv.data.global;

import dagger.internal.Factory;

public final class AppPremiumManager_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppPremiumManager_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so the constant can be read without a factory instance; it simply delegates to the
   * module.
   */
  public static boolean provide() {
    return AppPremiumManager_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AppPremiumManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppPremiumManager_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
