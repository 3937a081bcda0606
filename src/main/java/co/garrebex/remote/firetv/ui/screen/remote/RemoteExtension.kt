/*
 * Holds remote-screen helpers: a gate that either sends premium-only keys to the subscription
 * screen or runs the connect callback, and two size calculators that split the width left after
 * padding and margins into button dimensions.
 */
package co.garrebex.remote.firetv.ui.screen.remote

import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest

import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.remote.view.marginRemote
import co.garrebex.remote.firetv.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

/**
 * Mutable top-level divisor read by getWidthHeight3FireTV, so changing it changes every later
 * height it returns.
 */
var ratioFireTV2 = 1.2f


// Trackpad and mic need premium; other users are sent to the subscription screen.
fun directionConnect(
    navController: NavController,
    onConnected: () -> Unit,
    remoteKey: RemoteKey? = null,
    screenName: String = "REMOTE",
    isPremium: Boolean? = null
) {
    val isProRemoteKey = (remoteKey == RemoteKey.TRACKPAD || remoteKey == RemoteKey.MIC)
    // Only an explicit false blocks the key; a null isPremium lets trackpad and mic through like
    // any other key.
    if (isProRemoteKey && isPremium == false) {
        navController.cusNavigateWithArg(
            ScreenName.SubscriptionScreen,
            isSingle = true,
            arg = SubscriptionArg(
                screenName = screenName,
                sourceName = "TOUCHPAD"
            )
        )
    } else {
        onConnected()
        // The click event is logged only on this branch, after onConnected runs.
        MLAnalysis.track(AnalyticRequest("user_remote_click", null))
    }
}

fun getWidthHeight2FireTV(screenWidth: Dp): Pair<Dp, Dp> {
    val screenNonPaddingWidth =
        screenWidth.value - (paddingRemote * 4 + marginRemote * 2 * 2 * 1.5f)
    val halfWidth = Dp((screenNonPaddingWidth * 1.0 / 3.5).toFloat())
    // Height is 1.5 times the width, so 350 left over gives 100 by 150.
    val halfHeight = Dp((screenNonPaddingWidth * 1.5 / 3.5).toFloat())
    return Pair(halfWidth, halfHeight)
}

fun getWidthHeight3FireTV(screenWidth: Dp): Pair<Dp, Dp> {
    val screenNonPaddingWidth =
        screenWidth.value - (paddingRemote * 4 + marginRemote * 2 * 2 * 1.5f)
    val halfWidth = screenNonPaddingWidth * 1 / 3
    // With the default ratio 1.2 and 300 left over, the width is 100 and the height is twice the
    // padding plus about 166.7.
    val halfHeight = paddingRemote * 2 + 2 * halfWidth / ratioFireTV2
    return Pair(Dp(halfWidth), Dp(halfHeight))
}
