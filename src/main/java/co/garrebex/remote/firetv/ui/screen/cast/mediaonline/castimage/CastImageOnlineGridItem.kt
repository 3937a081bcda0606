/*
 * Renders one grid cell of online image results by looking up the image at the given index in the
 * shared state. On tap, it records a cast press with the usage-limit view model before asking the
 * cast view model to show that image.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel

internal class CastImageOnlineGridItem(
    private val limitUsageViewModel: LimitUsageViewModel,
    private val viewModel: CastImageOnlineViewModel,
    private val imageOnlineState: State<CastImageOnlineState>,
) {
    @Composable
    operator fun invoke(
        gridItemScope: BoxScope,
        index: Int,
    ) {
        // The index must lie within imagesResult, or the list lookup throws.
        val media = imageOnlineState.value.imagesResult[index]
        ItemImageOnline(media) { image ->
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            viewModel.postAction(
                CastImageOnlineAction.ShowCastMedia(
                    true,
                    image,
                    index,
                ),
            )
        }
    }
}
