/*
 * Holds ChannelViewModel's fully qualified name as a string key, plus a static field of that type.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;

public final class ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ChannelViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel";
}
