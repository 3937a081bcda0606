/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package app.tokens;

import java.util.concurrent.ExecutorService;

/** A discovered device with the executor its commands run on. */
public interface TokenWrapper {
    ExecutorService getHandler();
}
