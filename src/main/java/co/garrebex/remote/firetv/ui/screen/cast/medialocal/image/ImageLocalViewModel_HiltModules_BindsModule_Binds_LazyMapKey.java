/*
 * Holds the view model's fully qualified class name as a string key. The static field of the view
 * model type is never assigned here.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

public final class ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ImageLocalViewModel keepFieldType;
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel";
}
