/*
 * Records IntroSubsViewModel's fully qualified class name as a string key, while the unassigned
 * field refers to the class itself.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel;

public final class IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel";

  static IntroSubsViewModel keepFieldType;
}
