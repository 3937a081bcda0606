/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package serviceconnection;

/** A connection to the platform registrar; there is no platform here, so opening one fails. */
public final class FireTVSheetFunction0 {
    private FireTVSheetFunction0() { }

    public static Connection openConnection() throws java.io.IOException {
        throw new java.io.IOException("no WhisperPlay platform");
    }

    public interface Connection {
        Object acquireClient();

        void release();
    }
}
