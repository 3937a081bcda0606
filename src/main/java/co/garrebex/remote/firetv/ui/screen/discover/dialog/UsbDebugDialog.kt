/*
 * Shows a modal dialog that asks the user to allow USB debugging and offers a single OK button.
 * The OK button and any dismiss request, such as a back press or a tap outside, both call the same
 * onDismiss. The dialog therefore returns no result beyond being closed. The caller controls
 * whether it is shown and must stop composing it in onDismiss, or it stays on screen.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimaryDefault
import co.garrebex.remote.firetv.ui.theme.ColorBackgroundMenu

@Composable
fun USBDebugDialog(
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth keeps the platform's width limit for dialogs, and the column's 30dp
    // horizontal padding is applied inside that width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = true)
    ) {
        // Padding comes before background, so the 30dp side margins stay transparent outside the
        // rounded 12dp panel. wrapContentHeight sizes the panel to the title plus the button.
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .wrapContentHeight()
                .background(
                    color = ColorBackgroundMenu,
                    shape = RoundedCornerShape(12.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two padding calls add up to 24dp above, 10dp below and 16dp on each side. The h3
            // style is overridden with white, 19sp, bold text in the manrope_bold font.
            Text(
                text = stringResource(R.string.please_allow_usb_debugging),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 10.dp)
                    .padding(horizontal = 16.dp),
                style = AppTextStyle.typography.h3.copy(
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                ),
                textAlign = TextAlign.Center
            )

            // Padding comes before fillMaxWidth and clip, so the button spans the column width
            // minus 48dp. The 12dp rounding applies to the 50dp-tall button, not to its margins.
            Button(
                onClick = { onDismiss() },
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorActionPrimaryDefault
                )
            ) {
                // The OK label uses plain h3, without the overrides given to the title.
                Text(
                    text = stringResource(R.string.ok),
                    style = AppTextStyle.typography.h3,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
