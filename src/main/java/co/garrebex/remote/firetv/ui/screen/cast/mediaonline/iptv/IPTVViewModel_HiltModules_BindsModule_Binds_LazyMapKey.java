/*
 * Holds IPTVViewModel's fully qualified name in lazyClassKeyName, and a keepFieldType field of
 * that type set to null.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

public final class IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static IPTVViewModel keepFieldType = null;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel";
}
