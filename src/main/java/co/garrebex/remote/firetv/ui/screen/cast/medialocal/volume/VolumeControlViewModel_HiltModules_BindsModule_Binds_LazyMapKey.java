/*
 * Keeps the fully qualified VolumeControlViewModel class name as a string key, plus a static field
 * typed as that class.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume;

public final class VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel";

    static VolumeControlViewModel keepFieldType;
}
