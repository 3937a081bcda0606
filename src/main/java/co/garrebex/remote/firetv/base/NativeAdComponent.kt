package co.garrebex.remote.firetv.base

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A native ad row for the ad unit adId, drawn in the layout that config names. The ad network here
 * is a stand-in that never fills a request, so the layout stays without an ad.
 */
@Composable
fun NativeAdComponent(adId: String, config: NativeAdBuilderConfig, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LayoutInflater.from(context).inflate(config.layoutId, FrameLayout(context), false)
                .apply { tag = adId }
        }
    )
}
