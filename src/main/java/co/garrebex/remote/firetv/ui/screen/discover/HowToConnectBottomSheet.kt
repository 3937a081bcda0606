/*
 * Shows a full-screen modal bottom sheet that explains how to connect in two numbered steps, each
 * with one phrase drawn in orange. HowToConnectBottomSheet loads two string resources per step,
 * adds a "1. " or "2. " prefix, and passes the result through highlightTextParam, which returns an
 * AnnotatedString that a Text then renders. The caller owns the ModalBottomSheetState, so showing
 * and hiding the sheet is driven from outside. The close button here only invokes onClose.
 * Vertical gaps scale with screen height instead of using fixed dp values.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.util.compose.clickableSingle

/**
 * The opt-in is needed because ModalBottomSheetLayout and ModalBottomSheetState are marked
 * experimental in the Material library.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HowToConnectBottomSheet(
    sheetState: ModalBottomSheetState,
    onClose: () -> Unit
) {
    // Screen height in dp drives the proportional gaps below; on an 800dp screen the image gets
    // 51.2dp of top padding, and the step block's top padding and its inter-step spacing are each
    // 40dp.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The number prefix is added before highlighting, so highlightTextParam searches the prefixed
    // string and the param must appear in it verbatim to be coloured.
    val step1Text = "1. " + stringResource(R.string.how_to_connect_1)
    val step1Param = stringResource(R.string.how_to_connect_1_param)
    val step1 = highlightTextParam(
        text = step1Text,
        param = step1Param,
        highlightColor = Color(0xFFFA8C16)
    )
    val step2Text = "2. " + stringResource(R.string.how_to_connect_2)
    val step2Param = stringResource(R.string.how_to_connect_2_param)
    val step2 = highlightTextParam(
        text = step2Text,
        param = step2Param,
        highlightColor = Color(0xFFFA8C16)
    )
    // The layout's own content lambda is empty, so only the sheet content is drawn, and
    // fillMaxSize lets the sheet cover the whole screen when expanded.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .systemBarsPadding()
                    .fillMaxSize()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                ) {
                    // Close button: a 32dp dark circle holding a 20dp close icon tinted white,
                    // inset 22dp from the start edge.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 6.dp)
                            .padding(start = 22.dp)
                            .size(32.dp)
                            .background(Color(0xFF1B1C1D), CircleShape)
                            .clip(CircleShape)
                            .clickableSingle(onClick = onClose),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    // The title is centred in the same Box as the close button, so the two overlap
                    // on one row and the title stays centred regardless of the button's width.
                    Text(
                        text = stringResource(R.string.how_to_connect),
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTextStyle.typography.h6.copy(color = Color.White)
                    )
                }
                Image(
                    modifier = Modifier
                        .padding(top = (screenHeightDp * 0.064f).dp)
                        .size(180.dp),
                    painter = painterResource(id = R.drawable.img_how_to_connect),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // The spacing between the two steps uses the same 5% of screen height as the
                // block's top padding.
                Column(
                    modifier = Modifier
                        .padding(top = (screenHeightDp * 0.05f).dp)
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy((screenHeightDp * 0.05f).dp)
                ) {
                    // Both steps use the same white style; the annotated span only overrides
                    // colour for the highlighted phrase.
                    Text(
                        text = step1,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 19.2.sp
                        )
                    )
                    Text(
                        text = step2,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 19.2.sp
                        )
                    )
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetBackgroundColor = Color.DarkGray
    ) {}
}

// Builds [text] with the first occurrence of [param] drawn in [highlightColor].
fun highlightTextParam(
    text: String,
    param: String,
    highlightColor: Color = Color.Red
): AnnotatedString {
    return buildAnnotatedString {
        // indexOf is case-sensitive and returns the first match only.
        val paramStart = text.indexOf(param)
        // When the param is not found, the text is appended unstyled, so a mismatched resource
        // still shows readable text.
        if (paramStart == -1) {
            append(text)
            return@buildAnnotatedString
        }
        // Example: text "2. Open Settings" and param "Settings" give paramStart 8 and paramEnd 16,
        // so "2. Open " is plain, "Settings" is coloured, and the tail is empty.
        val paramEnd = paramStart + param.length
        append(text.substring(0, paramStart))
        withStyle(style = SpanStyle(color = highlightColor)) {
            append(text.substring(paramStart, paramEnd))
        }
        // Any later occurrences of param in the remainder stay plain.
        append(text.substring(paramEnd))
    }
}
