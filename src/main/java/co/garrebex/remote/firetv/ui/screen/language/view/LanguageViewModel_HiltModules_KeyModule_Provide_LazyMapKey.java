/*
 * Stores LanguageViewModel's fully qualified class name as a string key, and the unassigned field
 * refers to that class.
 */
package co.garrebex.remote.firetv.ui.screen.language.view;

public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel";

  static LanguageViewModel keepFieldType;
}
