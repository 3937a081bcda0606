/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package installtasks;

/** Asks a device to install the product with this ASIN. */
public final class ProductAsinRequest {
    public final String asin;
    public final int kind;

    public ProductAsinRequest(String asin, int kind) {
        this.asin = asin;
        this.kind = kind;
    }
}
