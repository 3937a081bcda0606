/*
 * Supplies prebuilt composable lambdas for the IPTV cast screen, each held once in a singleton
 * object. A banner ad is shown or hidden by remote config, a transparent spacer pads the grid, a
 * heading titles the channel list, and one lambda draws nothing.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite

object ComposableSingletons {

    internal val lambda_1: @Composable () -> Unit = {
        if (RemoteConfigService.adControl.banner?.castIptv == true) {
            BannerAds()
        }
    }

    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(ColorTransparent, shape = RectangleShape)
        )
    }

    /**
     * This lambda runs in a lazy list item scope, not a grid item scope, so the heading and the
     * medium spacing below it form one list item and scroll together.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.lb_channel_list),
            style = AppTextStyle.typography.titleMedium.copy(
                color = ColorWhite,
                fontSize = 20.sp,
                lineHeight = 21.sp
            ),
        )
        VSpacing(AppDimens.mediumSpacing)
    }

    /**
     * An empty composable: invoking it emits no UI.
     */
    internal val lambda_4: @Composable () -> Unit = {}
}
