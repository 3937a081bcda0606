package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

/**
 * Renders one row of online image results and gates casting on a usage limit. Each tap checks
 * limitCast at that moment. When it is true, the user is sent to the subscription screen with two
 * source tags. Otherwise a cast press is recorded and the cast view model is asked to show the
 * tapped image at this index.
 */
internal class CastImageOnlineListItem(
    private val limitCast: State<Boolean>,
    private val navController: NavHostController,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val viewModel: CastImageOnlineViewModel,
    private val imageOnlineState: State<CastImageOnlineState>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val media = imageOnlineState.value.imagesResult[index]
        // Unlike the grid item, the list item also receives imageCurrent from the same state; the
        // lookup above throws if index is outside imagesResult.
        val imageCurrent = imageOnlineState.value.imageCurrent
        ItemImageOnline(
            media,
            imageCurrent,
        ) { linkImage ->
            if (limitCast.value) {
                // Cast limit reached: open the subscription screen
                navController.cusNavigateWithArg(
                    target = ScreenName.SubscriptionScreen,
                    isSingle = true,
                    arg =
                        SubscriptionArg(
                            "ONLINEIMAGE_CASTING",
                            "CASTING_PLAYER",
                        ),
                )
            } else {
                // The press is recorded before ShowCastMedia is posted with true, the tapped link
                // and its index.
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                viewModel.postAction(
                    CastImageOnlineAction.ShowCastMedia(
                        true,
                        linkImage,
                        index,
                    ),
                )
            }
        }
    }
}
