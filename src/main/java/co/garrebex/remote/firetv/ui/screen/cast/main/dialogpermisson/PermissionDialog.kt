/*
 * Shows a modal permission prompt: a title, a description and two equal-width buttons on a rounded
 * panel. Whether the prompt is shown is held in the caller's showDialog state, which this
 * composable only writes to. Only the two buttons write false to it. The left button just closes,
 * and the right one first runs onOpen and then closes.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.dialogpermisson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color127
import co.garrebex.remote.firetv.ui.theme.Color7FF
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle

@Composable
fun PermissionDialog(showDialog: MutableState<Boolean>, onOpen: () -> Unit) {
    // Back presses and outside taps keep the dialog shown.
    Dialog(onDismissRequest = {
        showDialog.value = true
    }) {
        // The background is applied before the padding, so the rounded Color127 panel also covers
        // the 16 dp side and 12 dp top and bottom insets around the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color127,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is held to one line, so a long translated title is cut short instead of
            // wrapping onto a second line.
            Text(
                stringResource(R.string.permission_dialog_title),
                modifier = Modifier
                    .padding(vertical = 16.dp),
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite,
                    fontSize = 24.sp
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )

            // The description may wrap to at most five lines before the rest is cut off.
            Text(
                stringResource(R.string.permission_dialog_description),
                modifier = Modifier
                    .padding(vertical = 8.dp),
                style = AppTextStyle.typography.caption.copy(
                    color = ColorWhite,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center,
                maxLines = 5,
            )

            // Each child has weight 1f, so the two buttons split the width left after the 32 dp
            // side insets evenly, half each.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 12.dp)
            ) {
                // clickableSingle comes before the background and padding, so the tap area is the
                // whole weighted cell and includes its 8 dp vertical padding. The transparent
                // background makes this button look like plain text.
                Text(
                    stringResource(R.string.latter),
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            // Closing from this button skips onOpen entirely.
                            showDialog.value = false
                        }
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 8.dp),
                    style = AppTextStyle.typography.h1.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 21.sp
                    ),
                    textAlign = TextAlign.Center,
                )
                // The Color7FF fill sets this button apart from the transparent one beside it.
                Text(
                    "Setting",
                    modifier = Modifier
                        .weight(1f)
                        .clickableSingle {
                            // onOpen runs before the flag is cleared, so the callback runs while
                            // showDialog is still true.
                            onOpen.invoke()
                            showDialog.value = false
                        }
                        .background(
                            color = Color7FF,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 8.dp),
                    style = AppTextStyle.typography.h1.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 21.sp
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
