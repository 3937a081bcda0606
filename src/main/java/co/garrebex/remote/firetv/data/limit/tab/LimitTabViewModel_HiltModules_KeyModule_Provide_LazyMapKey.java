/*
 * Holds the fully qualified LimitTabViewModel name for the KeyModule binding; keepFieldType is
 * never assigned here, so it remains null.
 */
package co.garrebex.remote.firetv.data.limit.tab;

public final class LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel";

  static LimitTabViewModel keepFieldType;
}
