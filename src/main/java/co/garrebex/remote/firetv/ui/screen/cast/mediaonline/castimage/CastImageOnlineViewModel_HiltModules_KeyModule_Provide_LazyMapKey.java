/*
 * Like the BindsModule key, lazyClassKeyName holds CastImageOnlineViewModel's fully qualified name
 * and keepFieldType, of that type, is null.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

public final class CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static CastImageOnlineViewModel keepFieldType = null;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";
}
