/*
 * Keeps VideoLocalViewModel's fully qualified class name in a string and declares a static field
 * of that type.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

public final class VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel";

    static VideoLocalViewModel keepFieldType;
}
