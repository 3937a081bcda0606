/*
 * Shows a modal bottom sheet that lists local media to cast, with a centered title, a close icon
 * and one row per entry of castList. The caller owns the ModalBottomSheetState and opens the
 * sheet. This code reads isVisible to decide what to compose, and hides the sheet when the close
 * icon is tapped. Tapping a row passes that LocalMedia and its position in castList to
 * onLocalMedia.
 */
package co.garrebex.remote.firetv.ui.screen.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.ViewSpace
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.color111
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastVideoBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    castList: List<LocalMedia>,
    onLocalMedia: (LocalMedia, Int) -> Unit
) {
    // The scope follows this composable's lifetime, and it is needed because hide() is a suspend
    // call that animates the sheet.
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The column fills half of the available height, so the list scrolls inside that
                // half.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .background(color = color111)
                        .padding(20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is centered across the full width while the icon is pinned to the
                    // end, so both share one row without pushing the title aside.
                    Box(Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.cast_link),
                            modifier = Modifier.align(Alignment.Center),
                            style = AppTextStyle.typography.h6.copy(color = colorWhite, fontSize = 20.sp)
                        )
                        Icon(painter = painterResource(R.drawable.ic_close),
                            tint = colorWhite,
                            modifier = Modifier
                                .size(16.dp)
                                .clickableSingle {
                                    // hide() suspends until the sheet's animation ends, which is
                                    // why it runs in a launched coroutine. Afterwards the state
                                    // reports isVisible as false.
                                    scope.launch { modalBottomSheetState.hide() }
                                }
                                .align(Alignment.CenterEnd),
                            contentDescription = "close"
                        )
                    }
                    // With an empty castList, only the header row is shown.
                    if (castList.isNotEmpty()) {
                        LazyColumn(modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()) {
                            // Items are keyed by their position in the list
                            items(castList.size, key = { index -> index.toString() }) { index ->
                                val item = castList[index]
                                // The index passed on is the row's position in castList: tapping
                                // the third row calls onLocalMedia(castList[2], 2).
                                ItemVideoCast(media = item, onClick = { localMedia ->
                                    onLocalMedia.invoke(localMedia, index)
                                })
                            }
                            item {
                                // Appended once after all media rows, with 180dp passed as its
                                // size.
                                ViewSpace(180.dp)
                            }
                        }
                    }
                }
            } else {
                // While the sheet is hidden it holds only a 1dp spacer, so its content keeps a
                // nonzero height and the list is not composed.
                Spacer(Modifier.height(1.dp))
            }

        },
        sheetBackgroundColor = color111,
        sheetState = modalBottomSheetState
    ) {

    }
}

/**
 * Called once per list entry. Its onClick takes only the media, and the caller wraps it to add the
 * index.
 */
@Composable
private fun ItemVideoCast(media : LocalMedia, onClick: (LocalMedia) -> Unit ) {

}
