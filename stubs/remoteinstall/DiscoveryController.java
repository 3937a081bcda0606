/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package remoteinstall;

public class DiscoveryController {
    public android.content.Context appContext;

    public android.content.Context getAppContext() { return appContext; }

    public void setAppContext(android.content.Context context) { appContext = context; }
}
