/*
 * Keeps the RemoteViewModel type referenced and records its fully qualified class name as a string
 * key.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel;

public final class RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RemoteViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel";
}
