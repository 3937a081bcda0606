/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package serviceconnection;

/** The service filter of a discovery: the service id it looks for. */
public final class FireTVProviderFunction0 {
    public final String serviceId;

    public FireTVProviderFunction0(String serviceId) { this.serviceId = serviceId; }
}
