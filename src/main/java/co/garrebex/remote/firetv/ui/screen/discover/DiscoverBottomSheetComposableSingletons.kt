package co.garrebex.remote.firetv.ui.screen.discover

import F.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BuilderType
import co.garrebex.remote.firetv.base.NativeAdBuilderConfig
import co.garrebex.remote.firetv.base.NativeAdComponent
import co.garrebex.remote.firetv.config.AppEnvConfig
import hc.J_2
import o0.t_2

internal object DiscoverBottomSheetComposableSingletons {
    // Native ad item of the discover list: bordered and clipped to a 12dp shape
    @JvmField
    val nativeAdItem: @Composable d_2.() -> Unit = {
        val adId = AppEnvConfig.nativeAdIdAdmob
        val config: NativeAdBuilderConfig =
                NativeAdBuilderConfig(
                        BuilderType.LAYOUT,
                        R.layout.gnt_discover_template_view
                )
        val modifier: Modifier =
                androidx.compose.foundation.`layout`.d_2.n(
                        androidx.compose.foundation.`layout`.d_2.d(
                                androidx.compose.foundation.`layout`.a_2.j(
                                        Modifier,
                                        0.0f,
                                        0.0f,
                                        0.0f,
                                        2f,
                                        7
                                ),
                                1.0f
                        )
                )
        val modifier2: Modifier =
                a.a_2.f(
                        J_2.n(
                                modifier,
                                1f,
                                t_2.b,
                                L.f_2.a(
                                        12f
                                )
                        ),
                        L.f_2.a(
                                12f
                        )
                )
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
