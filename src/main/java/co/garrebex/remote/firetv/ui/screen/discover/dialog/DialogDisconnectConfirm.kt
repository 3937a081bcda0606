/*
 * Shows a modal dialog that asks the user to confirm connecting to a new device, with equal-width
 * Cancel and Connect labels side by side. The caller owns visibility through the shared
 * MutableState flag: every way out of the dialog sets it to false. This function never reads the
 * flag, so the dialog appears only while the caller chooses to compose it, typically guarded by
 * that same flag. Only the Connect path runs the caller's onConnect callback, and it does so
 * before the flag is cleared.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorF0A
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle

@Composable
fun DialogDisconnectConfirm(showDialog: MutableState<Boolean>, onConnect: () -> Unit) {
    // Tapping outside or pressing back hides the dialog the same way Cancel does, without calling
    // onConnect.
    Dialog(
        onDismissRequest = { showDialog.value = false },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ColorC1D, shape = RoundedCornerShape(8.dp))
                    .padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With maxLines = 1, a long translation of this prompt is cut off instead of
                // wrapping onto a second line.
                Text(
                    text = stringResource(id = R.string.connect_to_new_device),
                    modifier = Modifier.padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = ColorWhite, fontSize = 18.sp, lineHeight = 19.sp
                    )
                )
                // Both labels take weight 1f, so each gets half of the row's width whatever the
                // length of its text.
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.cancel),
                        modifier = Modifier.weight(1f).clickableSingle {
                            // Cancel only clears the flag and never invokes onConnect.
                            showDialog.value = false
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTextStyle.typography.caption.copy(
                            color = ColorWhite, fontSize = 14.sp
                        )
                    )

                    Text(
                        text = stringResource(id = R.string.connect),
                        modifier = Modifier.weight(1f).clickableSingle {
                            // The callback runs before the flag is cleared, so while it runs the
                            // dialog is still marked as shown; if it throws, the flag stays true.
                            onConnect.invoke()
                            showDialog.value = false
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTextStyle.typography.caption.copy(
                            color = ColorF0A, fontSize = 14.sp
                        )
                    )
                }
            }
        })
}
