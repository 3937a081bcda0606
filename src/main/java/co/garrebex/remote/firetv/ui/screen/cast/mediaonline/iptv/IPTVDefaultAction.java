/*
 * A stateless no-argument callback that returns whatever IPTV emptyAction returns.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import ac.a_2;

public final class IPTVDefaultAction implements a_2 {
    @Override
    public final Object invoke() {
        return IPTVScreenKt$IPTVScreen$4$2.emptyAction();
    }
}
