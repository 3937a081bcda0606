/*
 * Shows a modal dialog that says Wi-Fi is not connected, with an icon, a title, a message and a
 * button that opens the system Wi-Fi settings. A back press or a tap outside the panel goes to
 * onDismiss. The button only launches settings and does not call onDismiss. The caller decides
 * whether the dialog is shown, so it has to stop composing ConnectWifi inside onDismiss, or the
 * dialog stays up. The button text comes from DialogContents.ConnectWifiKt.connectButtonContent.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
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

/**
 * The context is used only in the button's click handler, where it starts the settings activity.
 */
@Composable
fun ConnectWifi(context: Context, onDismiss: () -> Unit) {
    // The dialog draws in its own window over the screen. onDismissRequest fires only for the two
    // triggers that DialogProperties enables.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        // The padding comes before background, so the 30dp horizontal margin stays outside the
        // rounded panel. wrapContentHeight lets the panel grow to fit its four children.
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .wrapContentHeight()
                .background(
                    color = ColorBackgroundMenu,
                    shape = RoundedCornerShape(12.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null contentDescription marks the Wi-Fi icon as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.ic_wifi),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .width(100.dp)
                    .height(80.dp),
                contentDescription = null
            )

            // The title starts from h3 and replaces the color, size, font and weight: white, 19sp,
            // bold Manrope. It is centered for wrapped lines.
            Text(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 10.dp),
                text = stringResource(R.string.please_check_your_wifi),
                style = AppTextStyle.typography.h3.copy(
                    color = Color.White,
                    fontSize = 19.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )

            // The two padding calls add up, giving 30dp below and 24dp on each side. For example,
            // a 300dp panel leaves about 252dp for the text.
            Text(
                text = stringResource(R.string.wifi_is_not_connected),
                modifier = Modifier
                    .padding(bottom = 30.dp).padding(horizontal = 24.dp),
                style = AppTextStyle.typography.caption.copy(
                    color = Color.White,
                    fontWeight = FontWeight(400)
                ),
                textAlign = TextAlign.Center,
            )
            // The padding comes before fillMaxWidth, so the button is the panel width minus 48dp.
            // clip comes after it, so the corners round the button and not its margin. Tapping
            // opens settings but leaves the dialog open.
            Button(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorActionPrimaryDefault
                ),
                onClick = { context.openWifiSettings() },
                content = DialogContents.ConnectWifiKt.connectButtonContent
            )


        }
    }
}

// Opens the system Wi-Fi settings screen.
private fun Context.openWifiSettings() {
    // The intent is implicit: it names only the settings action and is started from the receiver
    // context.
    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}
