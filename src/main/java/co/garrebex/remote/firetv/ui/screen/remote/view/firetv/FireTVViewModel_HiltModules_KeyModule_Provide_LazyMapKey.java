/*
 * Holds the view model's fully qualified class name as a string key, along with a static field
 * typed FireTVViewModel that is never assigned.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

public final class FireTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel";

  static FireTVViewModel keepFieldType;
}
