/*
 * Holds CastImageOnlineViewModel's fully qualified class name in lazyClassKeyName, plus a
 * keepFieldType field of that type initialised to null.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

public final class CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static CastImageOnlineViewModel keepFieldType = null;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";
}
