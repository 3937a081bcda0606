/*
 * Shows a confirm dialog whose confirm button counts down from ten seconds. ConfirmDialog holds
 * the countdown and runs a coroutine that lowers it once a second. ConfirmDialogContent only draws
 * the value it is given. Dismissing the dialog and tapping confirm both call the same onDismiss
 * callback. The countdown changes the button's label and opacity, but the button takes taps at
 * every countdown value.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.ColorBackgroundHover
import co.garrebex.remote.firetv.ui.theme.ColorBorderDisable
import co.garrebex.remote.firetv.ui.theme.ColorTextSubdued
import co.garrebex.remote.firetv.ui.theme.ColorTextWarning
import kotlinx.coroutines.delay

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit
) {
    // The value is remembered, so recompositions keep the current count. It starts again at 10
    // only when the dialog leaves composition and comes back.
    val countdown = remember { mutableIntStateOf(10) }

    // Keying on Unit launches the loop once each time the dialog enters composition, and it is
    // cancelled when the dialog leaves. The count goes 10, 9, … 0 over about ten seconds, and then
    // the loop stops.
    LaunchedEffect(Unit) {
        while (countdown.intValue > 0) {
            // The wait comes before the decrement, so 10 stays on screen for a full second before
            // it first changes.
            delay(1000)
            countdown.intValue--
        }
    }

    // With the platform default width turned off, the content's own size sets the dialog's width.
    // onDismissRequest fires on back press or a tap outside the dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The plain int is passed down, so the content recomposes on each tick.
        ConfirmDialogContent(
            countdown = countdown.intValue,
            onConfirm = onDismiss
        )
    }
}

@Composable
private fun ConfirmDialogContent(
    countdown: Int,
    onConfirm: () -> Unit
) {
    // The shape is applied as a background and then as a clip. There is only top padding, because
    // the button box's vertical padding gives the bottom space.
    Column(
        modifier =
            Modifier
                .wrapContentHeight()
                .background(
                    shape = RoundedCornerShape(8.dp),
                    color = ColorBackgroundHover
                )
                .clip(RoundedCornerShape(8.dp))
                .padding(top = 34.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.click_download),
            style =
                TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
            modifier =
                Modifier.padding(horizontal = 20.dp),
            maxLines = 2
        )
        Text(
            text = stringResource(id = R.string.click_download_description),
            style =
                TextStyle(
                    color = ColorTextSubdued,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.8.sp
                ),
            modifier =
                Modifier.padding(horizontal = 20.dp)
                    .padding(top = 16.dp),
            maxLines = 2
        )
        // The padding comes before the height, so the 24dp gap sits above a 1dp line.
        Divider(
            modifier =
                Modifier.padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(1.dp),
            color = ColorBorderDisable,
            thickness = 1.dp
        )
        // clickable comes before padding, so the whole row, including the 24dp above and below the
        // label, takes taps.
        Box(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            onConfirm.invoke()
                        }
                    )
                    .padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // With a countdown of 3, the label is the confirm string followed by " (3)". At 0 it
            // is the confirm string alone.
            Text(
                text =
                    if (countdown > 0) {
                        "${stringResource(R.string.confirm)} ($countdown)"
                    } else {
                        stringResource(R.string.confirm)
                    },
                style =
                    TextStyle(
                        // Dimmed while the countdown is still running
                        color =
                            ColorTextWarning.copy(
                                alpha = if (countdown > 0) 0.5f else 1f
                            ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_bold)),
                        textAlign = TextAlign.Center,
                        lineHeight = 19.2.sp
                    )
            )
        }
    }
}

/**
 * The preview renders the real dialog with a dismiss callback that does nothing.
 */
@Preview
@Composable
fun ConfirmDialogPreview() {
    ConfirmDialog(onDismiss = {})
}
