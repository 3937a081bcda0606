package co.garrebex.remote.firetv.ui.screen.intro.viewmodel;

/**
 * Holds the same IntroViewModel class-name string as the binds-side holder, and it goes stale the
 * same way if the class is renamed or moved.
 */
public final class IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel";
    static IntroViewModel keepFieldType;
}
