/*
 * Stores the fully qualified LimitAdViewModel name for the KeyModule binding; keepFieldType is
 * never set here, so it remains null.
 */
package co.garrebex.remote.firetv.data.limit.ad;

public final class LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel";

  static LimitAdViewModel keepFieldType;
}
