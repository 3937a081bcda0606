/*
 * Handles a cast press, gated by the limitCast flag. When the flag is set, it opens the
 * subscription screen with casting labels. Otherwise it reports a CastPress to the usage model and
 * asks the video model for the next media. The flag is read on each invocation, so it follows
 * later changes to the shared state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

internal class CastPressAction(
    private val limitCast: MutableState<Boolean>,
    private val navController: NavController,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val videoOnlineViewModel: CastVideoViewModel
) : Function0<Unit> {
    override fun invoke() {
        // While the limit flag is set, neither view model receives anything.
        if (limitCast.value) {
            navController.cusNavigateWithArg(
                target = ScreenName.SubscriptionScreen,
                arg = SubscriptionArg(
                    screenName = "VIDEO_CASTING",
                    sourceName = "CASTING_PLAYER"
                )
            )
        } else {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            videoOnlineViewModel.postAction(
                CastVideoAction.NextMedia
            )
        }
    }
}
