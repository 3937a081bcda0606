/*
 * Holds the same string key as the binds holder, ChannelViewModel's fully qualified name, plus a
 * static field of that type.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel;

public final class ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ChannelViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel";
}
