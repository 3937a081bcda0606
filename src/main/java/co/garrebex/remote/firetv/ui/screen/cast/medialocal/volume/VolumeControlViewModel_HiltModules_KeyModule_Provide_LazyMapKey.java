/*
 * Keeps the same fully qualified VolumeControlViewModel class name as the BindsModule key holder,
 * here for the KeyModule provider, alongside a static field typed as that class.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

public final class VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel";

    static VolumeControlViewModel keepFieldType;
}
