/*
 * Holds the same class-name string as the BindsModule key holder, so both name AppPremiumManager
 * identically.
 */
package co.garrebex.remote.firetv.data.global;

public final class AppPremiumManager_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppPremiumManager keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.global.AppPremiumManager";
}
