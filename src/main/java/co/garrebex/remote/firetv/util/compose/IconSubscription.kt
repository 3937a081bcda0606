/*
 * Shows a circular 40 dp premium badge. A click logs a "go premium" event tagged with the calling
 * screen, then opens the subscription screen. The composable only draws the badge, and its
 * remembered lambda passes both inputs to onPremiumClickAction.
 */
package co.garrebex.remote.firetv.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.analysis.MLAnalysis
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.navigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

@Composable
fun IconSubscription(
    navController: NavController,
    screenName: String,
) {
    Box(modifier = Modifier.size(40.dp).clip(CircleShape)) {
        // The click lambda is rebuilt only when screenName or navController changed.
        val onClick = remember(screenName, navController) {
            { onPremiumClickAction(screenName, navController) }
        }
        Image(
            painterResource(R.drawable.ic_premium),
            "ic_premium",
            Modifier.fillMaxSize().clickableSingle(onClick = onClick),
        )
    }
}

private fun onPremiumClickAction(screenName: String, navController: NavController) {
    // The event is logged before navigating, so it is recorded even if navigation changes the
    // current screen.
    MLAnalysis.trackEvent(name = "go premium", data = mapOf("screen_name" to screenName))
    // The subscription screen receives the source screen name and the fixed tag PREMIUM_BADGE, so
    // it can tell which badge and screen led there.
    navController.navigateWithArg(
        ScreenName.SubscriptionScreen,
        SubscriptionArg(screenName, "PREMIUM_BADGE")
    )
}
