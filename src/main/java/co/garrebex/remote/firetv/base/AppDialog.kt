/*
 * Shows a modal message box: a Dialog wraps a themed, rounded card that holds centred message text
 * and a single OK button. Dismissing the dialog (a tap outside or the back press) and pressing OK
 * both call the same onDismiss. The dialog therefore never closes by itself: the caller must stop
 * composing it in that callback.
 */
package co.garrebex.remote.firetv.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.firetv.ui.composables.AppButton
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.AppThemeManager

@Composable
fun AppDialog(msg: String, onDismiss : () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // The same rounded shape is used for the background and the clip, so both the fill and the
        // drawn content stay inside the corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppThemeManager.colorTheme.primary,
                    shape = RoundedCornerShape(AppDimens.regularSpacing)
                )
                .clip(RoundedCornerShape(AppDimens.regularSpacing))
        ) {
            Column(
                modifier = Modifier.padding(AppDimens.regularSpacing)
            ) {
                // fillMaxWidth makes the text span the card, so TextAlign.Center centres it across
                // the full width and not within a box sized to the text.
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.body1
                )
                VSpacing(AppDimens.regularSpacing)
                AppButton(
                    onPressed = onDismiss
                ) {
                    Text(text = "OK")
                }
            }
        }
    }
}
