/*
 * Keeps the fully qualified LimitAdViewModel name as a string key; keepFieldType is never assigned
 * here and stays null.
 */
package co.garrebex.remote.firetv.data.limit.ad;

public final class LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel";

  static LimitAdViewModel keepFieldType;
}
