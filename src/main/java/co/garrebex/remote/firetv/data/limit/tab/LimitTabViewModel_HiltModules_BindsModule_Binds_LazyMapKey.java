/*
 * Holds the fully qualified LimitTabViewModel name as a string key; keepFieldType is never
 * assigned in this class and stays null.
 */
package co.garrebex.remote.firetv.data.limit.tab;

public final class LimitTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel";

  static LimitTabViewModel keepFieldType;
}
