/*
 * Shows the intro paywall title. The text comes from the remote-config key resolved through
 * AppUtil.getValueKey, with a bundled placeholder used when that resolves to empty text. The title
 * is worked out inside remember { derivedStateOf }, and TextAutoScale draws it in at most three
 * lines. Its top and bottom padding scale with the screen height.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.TextAutoScale

/**
 * Title of the intro paywall, from remote config.
 */
@Composable
fun TopItem(screenHeight: Int, context: Context) {
        // The placeholder is read during composition, outside the remember block, because
        // stringResource is composable and cannot be called inside derivedStateOf. The block
        // captures the value from the first composition.
        val placeholder = stringResource(R.string.subscription_title_placeholder)
        // Remote config title, or the bundled placeholder when it resolves to an empty string
        val title   by  remember {
            derivedStateOf {
                fun resolveSubscriptionTitle()  : String {
                    // The lookup result is turned into a string. Only an exactly empty string
                    // selects the placeholder, so whitespace-only text is shown as it is.
                    val titleKey = AppUtil.getValueKey(context, RemoteConfigService.contentSubscription.intro_subscription.title).toString().let {
                        if (it.isNotEmpty())    { return@let it }
                        else                    { return@let placeholder }
                    }
                    return titleKey
                }
                resolveSubscriptionTitle()
            }
        }

        // For example, a screen height of 800 gives 20dp of padding above the title (× 0.025) and
        // 8dp below it (× 0.01).
        TextAutoScale(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = (screenHeight * 0.025f).dp, bottom = (screenHeight * 0.01f).dp),
            text = title,
            style = TextStyle(
                color           = Color.White,
                fontSize        = 24.sp,
                fontWeight      = FontWeight.Bold,
                fontFamily      = FontFamily(Font(R.font.sf_pro_text_bold)),
                lineHeight      = 28.8.sp,
            ),
            maxLines = 3
        )
}
