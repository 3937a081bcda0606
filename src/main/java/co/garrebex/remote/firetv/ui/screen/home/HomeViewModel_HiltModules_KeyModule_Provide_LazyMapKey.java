/*
 * Holds the same HomeViewModel class-name string for the KeyModule provide binding. The static
 * field references the type.
 */
package co.garrebex.remote.firetv.ui.screen.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static HomeViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.home.HomeViewModel";
}
