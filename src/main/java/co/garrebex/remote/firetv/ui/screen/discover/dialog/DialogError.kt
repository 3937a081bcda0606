/*
 * Shows a modal error dialog with a fixed title, the caller's message and a single close button.
 * The caller owns visibility through the shared MutableState flag and must compose this only while
 * the flag is true, since the function never reads it. A back press or tap outside writes true
 * back to the flag, so the close button is the only path that clears it. Pressing close first runs
 * the caller's onClose and then hides the dialog.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
fun DialogError(
    textError: String, showDialog: MutableState<Boolean>, onClose: () -> Unit
) {
    // Dismissing from outside keeps the dialog shown; only the close button hides it
    Dialog(onDismissRequest = { showDialog.value = true }, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color127, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title comes from string resources, while the message below comes from the
            // caller.
            Text(
                text = stringResource(id = R.string.error),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite, fontSize = 24.sp
                )
            )
            // maxLines = 1 means a long message is cut off, so only a short textError shows in
            // full.
            Text(
                text = textError,
                modifier = Modifier.padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 14.sp)
            )
            // clickableSingle comes before background and padding in the chain, so the tap area
            // covers the whole padded button shape.
            Text(
                text = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickableSingle {
                        // onClose runs before the flag is cleared; if it throws, the flag stays
                        // true and the dialog remains.
                        onClose.invoke()
                        showDialog.value = false
                    }
                    .background(color = Color7FF, shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite, fontSize = 18.sp, lineHeight = 21.sp
                )
            )
        }
    })
}
