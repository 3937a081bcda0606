/*
 * Draws the top row of the online image screen from the shared CastImageOnlineState, showing
 * either a search input or a title depending on isCast. The back icon goes through
 * onBackImageOnline, which hands the cast flag, view model, sheet state, coroutine scope and close
 * callback to backImageOnline. Search and clear events from the input are forwarded as actions to
 * CastImageOnlineViewModel. The header keeps no state of its own beyond the text field state its
 * caller passes in.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.composables.HSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class CastImageOnlineHeader(
    private val imageOnlineState: State<CastImageOnlineState>,
    private val viewModel: CastImageOnlineViewModel,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onCloseDialog: () -> Unit,
    private val onTextField: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Header
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppDimens.regularSpacing,
                        vertical = AppDimens.regularSpacing,
                    ),
        ) {
            val iconRes = remember(imageOnlineState.value.isCast) { R.drawable.ic_back }
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "ic_close",
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickableSingle {
                            // clickableSingle wraps the back action, and the handler passes the
                            // header's constructor fields through unchanged.
                            onBackImageOnline(viewModel, modalBottomSheetState, scope, onCloseDialog, imageOnlineState)
                        },
                tint = ColorWhite,
            )

            HSpacing()

            // Outside cast mode, the search input appears only once results exist or a load is
            // running, so an idle screen with no results shows just the back icon and spacing.
            if (!imageOnlineState.value.isCast) {
                if (imageOnlineState.value.imagesResult.isNotEmpty() || imageOnlineState.value.isLoading) {
                    // The first callback posts SearchImage with the entered link and the second
                    // posts ClearCast; onTextField is the caller-owned text state, passed straight
                    // through.
                    InputImageSearch(
                        onTextField,
                        { linkImage ->
                            viewModel.postAction(
                                CastImageOnlineAction.SearchImage(linkImage),
                            )
                        },
                        {
                            viewModel.postAction(
                                CastImageOnlineAction.ClearCast,
                            )
                        },
                    )
                }
            } else {
                // In cast mode the title takes all remaining width via weight(1f), and the
                // trailing 24dp spacer roughly balances the 24dp back icon on the left.
                Text(
                    text = stringResource(id = R.string.online_image),
                    style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 18.sp, lineHeight = 22.sp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }

    /**
     * Leaves the image online view when the back icon is clicked,
     * using the cast flag read at click time.
     */
    private fun onBackImageOnline(
        viewModel: CastImageOnlineViewModel,
        modalBottomSheetState: ModalBottomSheetState,
        scope: CoroutineScope,
        onCloseDialog: () -> Unit,
        imageOnlineState: State<CastImageOnlineState>,
    ) {
        // These parameters carry the same values as the class's fields, and the flag is passed as
        // a plain Boolean, so backImageOnline receives a snapshot rather than the State itself.
        backImageOnline(
            imageOnlineState.value.isCast,
            viewModel,
            modalBottomSheetState,
            scope,
            onCloseDialog,
        )
    }
}
