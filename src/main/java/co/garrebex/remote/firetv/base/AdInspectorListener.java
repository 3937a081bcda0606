/*
 * Forwards each close of the Google Mobile Ads inspector, together with its AdInspectorError,
 * straight to MLAdKit.handleAdInspectorClosed; the class keeps no state.
 */
package co.garrebex.remote.firetv.base;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class AdInspectorListener implements OnAdInspectorClosedListener {
    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        MLAdKit.handleAdInspectorClosed(adInspectorError);
    }
}
