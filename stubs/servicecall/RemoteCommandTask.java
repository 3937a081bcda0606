/* Stand-in for Amazon's Fire TV remote-install (WhisperPlay) SDK, which no registry serves: only the members that
 * fluttv/service/firetv/FireTVRemoteInstallService calls, under the names that file uses. There is no WhisperPlay
 * platform here, so discovery finds no device and nothing is installed. */
package servicecall;

import java.util.concurrent.Callable;

import remoteinstall.RemoteInstallService;

/** A command sent to a device; with no WhisperPlay platform here it always fails with its message. */
public final class RemoteCommandTask implements Callable<Object> {
    private final String failureMessage;

    public RemoteCommandTask(RemoteInstallService service, Object request, String failureMessage, int retries) {
        this.failureMessage = failureMessage;
    }

    @Override
    public Object call() throws Exception {
        throw new java.io.IOException(failureMessage);
    }
}
