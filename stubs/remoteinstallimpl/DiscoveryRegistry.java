/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package remoteinstallimpl;

import remoteinstall.DiscoveryListener;
import serviceconnection.FireTVProviderFunction0;

/** Discovery state: the listener, the service filter, the platform callback and the adapter (null: none started). */
public final class DiscoveryRegistry {
    public static DiscoveryListener listener;
    public static FireTVProviderFunction0 serviceFilter;
    public static final Object lock = new Object();
    public static final Runnable connectionCallback = () -> { };
    public static Adapter adapter;

    private DiscoveryRegistry() { }

    public interface Adapter {
        Object getService(Class<?> key);

        void shutdown();
    }
}
