/*
 * Shows a modal dialog telling the user the device is not supported, with a centred description
 * and a single "close" text acting as the button. Tapping that text and dismissing the dialog both
 * call the same onClose callback. The caller owns the visibility state and must stop composing
 * this function when onClose fires, because a Compose Dialog stays on screen for as long as it is
 * composed.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle

@Composable
fun DeviceNotSupportDialog(onClose: () -> Unit) {
    // onDismissRequest only reports a back press or an outside tap; it does not hide the dialog by
    // itself.
    Dialog(onDismissRequest = onClose) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D, shape = RoundedCornerShape(8))
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines of 5 cuts off longer translations of the description instead of letting the
            // dialog grow without limit.
            Text(
                text = stringResource(R.string.not_support_description),
                textAlign = TextAlign.Center,
                maxLines = 5,
                modifier = Modifier.padding(vertical = 16.dp),
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    lineHeight = 19.sp
                )
            )
            // This text is the dialog's only button and calls the same onClose as dismissal.
            Text(
                text = stringResource(R.string.close),
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .clickableSingle(onClick = onClose),
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )
        }
    }
}
