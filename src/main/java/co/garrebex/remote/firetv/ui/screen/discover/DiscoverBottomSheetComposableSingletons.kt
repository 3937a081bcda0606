/*
 * Holds the composable lambdas for the discover bottom sheet as fields of one object, so each
 * lambda is built once and the same instance is reused. The native ad item reads the ad id from
 * app config and passes it, a layout-based builder config and a modifier chain to the ad
 * component.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BuilderType
import co.garrebex.remote.firetv.base.NativeAdBuilderConfig
import co.garrebex.remote.firetv.base.NativeAdComponent
import co.garrebex.remote.firetv.config.AppEnvConfig

/**
 * Modifier order in nativeAdItem matters: padding and sizing come first, then a 1dp black border
 * on a 12dp rounded shape, then a clip to that same shape, which cuts only the ad content drawn
 * after it to the rounded corners. The empty lambda fills a composable slot that should show
 * nothing.
 */
internal object DiscoverBottomSheetComposableSingletons {
    // Native ad item of the discover list: bordered and clipped to a 12dp shape
    @JvmField
    val nativeAdItem: @Composable LazyItemScope.() -> Unit = {
        val adId = AppEnvConfig.nativeAdIdAdmob
        val config: NativeAdBuilderConfig =
                NativeAdBuilderConfig(
                        BuilderType.LAYOUT,
                        R.layout.gnt_discover_template_view
                )
        val modifier: Modifier =
                Modifier.padding(bottom = 2.dp).fillMaxWidth().wrapContentHeight()
        val modifier2: Modifier =
                modifier.border(1.dp, Color.Black, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
        NativeAdComponent(
                adId,
                config,
                modifier2
        )
    }

    // Empty content
    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}
