/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package remoteinstallimpl;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A future of an install that reports to its callback when done. */
public interface InstallFuture extends Future<Object> {
    Function1<Future<?>, Unit> getCallback();

    void setCallback(Function1<Future<?>, Unit> callback);
}
