/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package remoteinstallimpl;

import remoteinstall.RemoteInstallService;

/** Asks a device for the installed version of a package. */
public final class PackageVersionQuery {
    public final RemoteInstallService service;
    public final String packageName;

    public PackageVersionQuery(RemoteInstallService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }
}
