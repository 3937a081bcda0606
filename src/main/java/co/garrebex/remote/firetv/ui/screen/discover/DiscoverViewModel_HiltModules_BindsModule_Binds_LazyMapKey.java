/*
 * Holds DiscoverViewModel's fully qualified class name as a string key, plus a static field of
 * that type.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

public final class DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static DiscoverViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel";
}
