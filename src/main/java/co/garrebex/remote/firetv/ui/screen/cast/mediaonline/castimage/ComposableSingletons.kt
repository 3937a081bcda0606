/*
 * Supplies prebuilt composable lambdas for the cast-online-image screen, each held once in a
 * singleton object and reused on every composition. One reads remote config to decide whether to
 * show a banner ad. The others draw fixed content from theme colours, typography and app
 * resources, so their output changes only with those inputs.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite

object ComposableSingletons {

    internal val lambda_1: @Composable () -> Unit = {
        if (RemoteConfigService.adControl.banner?.castOnlineImage == true) {
            BannerAds()
        }
    }

    internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height((15 + 45 + 40 + 20 + 20 + 20 + 20).dp)
                .background(ColorTransparent, shape = RectangleShape)
        )
    }

    /**
     * An empty composable: invoking it emits no UI.
     */
    internal val lambda_3: @Composable () -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_or_type_url),
            style = AppTextStyle.typography.bodyLarge.copy(
                color = ColorWhite.copy(alpha = 0.5f), fontSize = 14.sp
            )
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "ic_search",
            tint = ColorWhite
        )
    }
}
