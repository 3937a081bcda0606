/*
 * Stores HomeViewModel's fully qualified class name as a string key. The unused static field keeps
 * HomeViewModel referenced by type.
 */
package co.garrebex.remote.firetv.ui.screen.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static HomeViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.home.HomeViewModel";
}
