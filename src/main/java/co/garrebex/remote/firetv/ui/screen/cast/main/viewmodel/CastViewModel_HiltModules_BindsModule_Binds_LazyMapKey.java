package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel;

/**
 * Holds the class-name key used for the lazy view-model map.
 */
public final class CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Equals CastViewModel's fully qualified name, so moving or renaming that class leaves this
   * string stale.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel";

  static CastViewModel keepFieldType;
}
