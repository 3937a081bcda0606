/*
 * Keeps the SettingViewModel type referenced and records its fully qualified class name as a
 * string key for lookup.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel;

public final class SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel";
}
