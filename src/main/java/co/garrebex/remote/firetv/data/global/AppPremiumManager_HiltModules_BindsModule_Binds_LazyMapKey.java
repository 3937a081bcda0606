/*
 * Holds AppPremiumManager's fully qualified class name in lazyClassKeyName, spelled exactly as the
 * class.
 */
package co.garrebex.remote.firetv.data.global;

public final class AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppPremiumManager keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.global.AppPremiumManager";
}
