/*
 * Supplies the Boolean from SettingViewModel_HiltModules.KeyModule.provide(), which always returns
 * true, through Dagger's Factory interface. create() returns one shared instance held in
 * InstanceHolder, which the JVM initializes on first access.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel;

import dagger.internal.Factory;

public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
