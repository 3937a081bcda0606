package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

/**
 * Holds the class-name key used for the lazy view-model map.
 */
public final class AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Equals AudioLocalViewModel's fully qualified name, so moving or renaming that class leaves
   * this string stale.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel";

  static AudioLocalViewModel keepFieldType;
}
