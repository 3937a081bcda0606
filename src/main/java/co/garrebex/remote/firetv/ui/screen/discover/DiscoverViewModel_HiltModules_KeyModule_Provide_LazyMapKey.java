/*
 * Holds the same DiscoverViewModel name key as the binds holder, plus a static field of that type.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static DiscoverViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel";
}
