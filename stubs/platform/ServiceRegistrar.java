/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package platform;

/** Binds to the WhisperPlay platform service; there is none here, so nothing is bound and nothing is found. */
public final class ServiceRegistrar {
    private ServiceRegistrar() { }

    public static void bind(android.content.Context context, Runnable callback) { }

    public static void unbind(Runnable callback) { }
}
