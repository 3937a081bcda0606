/*
 * Shows a modal bottom sheet with two captioned illustrations, a "do not show again" checkbox row
 * and a gradient Continue button. The checkbox lives only in a remembered MutableState local to
 * this composable: tapping the row flips it, and tapping Continue passes its current value to
 * onContinue. The caller owns sheetState, and no code here calls show or hide, so opening and
 * closing the sheet depend on the caller, for example inside onContinue. The layout's main content
 * is empty, so it only draws the sheet and its scrim over whatever lies beneath.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.theme.GilroyBoldFont
import co.garrebex.remote.firetv.ui.theme.SFCompactFont

/**
 * The opt-in is needed because ModalBottomSheetLayout and ModalBottomSheetState are marked
 * experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlexaGuidelineBottomSheet(
    sheetState: ModalBottomSheetState,
    onContinue: (Boolean) -> Unit,
) {
    // remember keeps the value across recompositions but not across leaving composition or a
    // configuration change, so the box starts unchecked each time this composable is composed
    // anew.
    val isCheck = remember { mutableStateOf(false) }

    // The sheet background is transparent so only the Column's dark rounded card shows, and
    // padding comes before background in its modifier chain, so the card sits 16dp in from each
    // screen edge.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.navigationBarsPadding().fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color(0xFF272A31), RoundedCornerShape(24.dp)),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The Column has no inner padding, so each child adds its own 24dp side inset, and
                // this top padding gives the card's top margin; maxLines 2 cuts off longer
                // translations.
                Text(
                    text = stringResource(R.string.tap_to_speak),
                    modifier = Modifier.padding(horizontal = 24.dp).padding(top = 24.dp),
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    maxLines = 2,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = SFCompactFont,
                        lineHeight = 20.sp
                    )
                )
                // Fit scales the drawable to the inset width while keeping its aspect ratio, and
                // the null description makes screen readers skip it.
                Image(
                    painter = painterResource(R.drawable.img_tap_alexa),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().wrapContentHeight(),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = stringResource(R.string.tap_to_send_command),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    maxLines = 2,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = SFCompactFont,
                        lineHeight = 20.sp
                    )
                )
                Image(
                    painter = painterResource(R.drawable.img_close_alexa),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().wrapContentHeight(),
                    contentScale = ContentScale.Fit
                )
                // This adds to the Column's 8dp spacedBy gaps, which apply on both sides of the
                // spacer, leaving 32dp between the second image and the checkbox row.
                VSpacing(16.dp)
                // Tapping anywhere on the row toggles the "do not show again" checkbox
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().wrapContentHeight()
                        .pointerInput(Unit) {
                            // The pointerInput key is Unit, so this gesture block is set up once,
                            // but it reads isCheck.value at tap time, so each tap inverts the
                            // current value rather than a stale copy.
                            detectTapGestures(onTap = {
                                isCheck.value = !isCheck.value
                            })
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading isCheck.value here makes the icon recompose on every toggle: false
                    // shows ic_checkbox, true shows ic_checkbox_filled.
                    Image(
                        painter = painterResource(
                            if (!isCheck.value) R.drawable.ic_checkbox else R.drawable.ic_checkbox_filled
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 3.5.dp).size(24.dp),
                    )
                    Text(
                        text = stringResource(R.string.do_not_show_again),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = SFCompactFont,
                            lineHeight = 18.sp,
                        )
                    )
                }
                // The bottom padding of 24dp also serves as the card's bottom margin, and the
                // gradient runs left to right between the two colours inside an 8dp rounded shape.
                Box(
                    modifier = Modifier.padding(horizontal = 24.dp).padding(top = 16.dp, bottom = 24.dp)
                        .fillMaxWidth().wrapContentHeight().background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFE31767),
                                Color(0xFFFD9B22)
                            )
                        ),
                        RoundedCornerShape(8.dp)
                    ).clip(RoundedCornerShape(8.dp))
                        .pointerInput(Unit) {
                            // Only the checkbox value is reported; what gets stored and whether
                            // the sheet closes are up to the callback, and a tap with the box
                            // untouched passes false.
                            detectTapGestures(onTap = {
                                onContinue(isCheck.value)
                            })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The 16dp vertical padding sets the button's height to the text's line height
                    // plus 32dp, since the Box wraps its content.
                    Text(
                        text = stringResource(R.string.continue_btn),
                        modifier = Modifier.padding(vertical = 16.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = GilroyBoldFont,
                            lineHeight = 20.sp,
                        )
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        content = {}
    )
}
