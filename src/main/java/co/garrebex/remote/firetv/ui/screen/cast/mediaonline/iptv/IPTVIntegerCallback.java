/*
 * Unboxes an Integer argument and maps it with one of three IPTV handlers: variant 0 maps to a
 * key, 1 to a type, and any other value to a span.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import ac.k;

public final class IPTVIntegerCallback implements k {
    public final int variant;

    public IPTVIntegerCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        int value;
        // The cast runs before the switch, so a non-Integer argument fails in every variant.
        Integer num = (Integer) obj;
        switch (variant) {
            case 0:
                value = num.intValue();
                return IPTVScreenKt$IPTVScreen$4$2.mapIndexToKey(value);
            case 1:
                value = num.intValue();
                return IPTVScreenKt$IPTVScreen$4$2.mapIndexToType(value);
            default:
                value = num.intValue();
                return IPTVScreenKt$IPTVScreen$4$2.mapIndexToSpan(value);
        }
    }
}
