/*
 * As with the BindsModule key, lazyClassKeyName names IPTVViewModel and keepFieldType is null.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

public final class IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static IPTVViewModel keepFieldType = null;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel";
}
