/*
 * Fills a lazy grid with one ItemVideoInfo per entry of the current video list and marks the
 * current media. A tap opens the subscription screen when the cast limit flag is set. Otherwise it
 * records the press and asks the video model to cast that item with its index. State values are
 * read when the grid is built and again inside each item, so both see the latest list.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

internal class CastVideoGridBuilder(
    private val viewState: State<CastVideoState>,
    private val limitCast: MutableState<Boolean>,
    private val navController: NavController,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val videoOnlineViewModel: CastVideoViewModel
) : Function1<LazyGridScope, Unit> {
    override fun invoke(grid: LazyGridScope) {
        // Keys come from IndexLabel, so they follow position rather than media: the item at index
        // 3 has key "3" whatever video sits there.
        grid.items(
            count = viewState.value.listVideo.size,
            key = IndexLabel
        ) { index ->
            val media = viewState.value.listVideo[index] as LocalMedia

            ItemVideoInfo(
                viewState.value.mediaCurrent,
                media
            ) { _ ->
                // Over the cast limit the subscription screen opens instead of casting
                if (limitCast.value) {
                    navController.cusNavigateWithArg(
                        screen = ScreenName.SubscriptionScreen,
                        canBack = true,
                        arg = SubscriptionArg(
                            type = "VIDEO_CASTING",
                            premium_source = "CASTING_PLAYER"
                        )
                    )
                } else {
                    // Counts the press, then asks to cast this media, passing its grid index and
                    // isCast = true.
                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                    videoOnlineViewModel.postAction(
                        CastVideoAction.ShowCastMedia(
                            isCast = true,
                            localMedia = media,
                            indexMedia = index
                        )
                    )
                }
            }
        }
    }
}
