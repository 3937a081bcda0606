/*
 * Records IntroViewModel's fully qualified name as a plain string key, which the compiler does not
 * tie to the class, so renaming or moving the class leaves it stale.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel;

public final class IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel";
    static IntroViewModel keepFieldType;
}
