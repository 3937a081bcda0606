/*
 * Holds the image view model's fully qualified class name as a string key; the typed static field
 * is never assigned here.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

public final class ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ImageLocalViewModel keepFieldType;
  public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel";
}
