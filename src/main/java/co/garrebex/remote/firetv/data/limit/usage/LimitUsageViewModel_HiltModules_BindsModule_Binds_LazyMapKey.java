/*
 * Keeps the fully qualified LimitUsageViewModel name as a string key; keepFieldType is never
 * assigned in this class and stays null.
 */
package co.garrebex.remote.firetv.data.limit.usage;

public final class LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel";

  static LimitUsageViewModel keepFieldType;
}
