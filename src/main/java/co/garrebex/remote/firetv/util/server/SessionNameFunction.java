/*
 * Adapts NanoHTTPD.HTTPSession.mapValue to java.util.function.Function by casting each input to
 * String.
 */
package co.garrebex.remote.firetv.util.server;

import java.util.function.Function;

public final class SessionNameFunction implements Function {
    @Override
    public final Object apply(Object o) {
        return NanoHTTPD.HTTPSession.mapValue((String) o);
    }
}
