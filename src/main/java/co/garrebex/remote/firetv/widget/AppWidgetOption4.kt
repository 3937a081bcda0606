/*
 * Draws the tall Fire TV remote widget with Glance and turns each button press into a call to the
 * remote API. provideGlance holds three remembered flags: one that starts WidgetStateHelper.init
 * once, and two that swap the remote for a connect prompt or a premium prompt. Button callbacks
 * built in content pass through send, which either sends the action or sets one of those flags.
 * The recomposition that follows shows the matching prompt, and the prompt's own tap or button
 * clears the flag to bring the remote back.
 */
package co.garrebex.remote.firetv.widget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.width
import org.json.JSONObject
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.widget.compose.WidgetButton
import co.garrebex.remote.firetv.widget.compose.WidgetButtonVolHorizontal
import co.garrebex.remote.firetv.widget.compose.WidgetDirectionButton
import co.garrebex.remote.firetv.widget.compose.WidgetImageRoundedButton
import co.garrebex.remote.firetv.widget.compose.WidgetPowerButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.firetv.R

/**
 * Shown instead of the remote when no remote or last device was found. A tap anywhere on the box
 * calls onTap, which the caller uses to clear the no-device flag; the Connect button calls gotoApp
 * with the widget's context instead.
 */
@Composable
fun ConnectView4(onTap: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize().height(540.dp).background(ColorProvider(Color(0xFF232323))).clickable {
            onTap()
        },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) {
            Text(
                "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp, textAlign = TextAlign.Center)
            )

            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(text = "Connect", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
                gotoApp(context)
            })
        }
    }
}

/**
 * Shown after a press by a non-premium user. The box here is not clickable, so Upgrade is the only
 * way back. It calls gotoApp first and then onClick, which clears the premium flag so the remote
 * shows again on recomposition.
 */
@Composable
fun PremiumView4(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize().height(540.dp).cornerRadius(22.dp).background(ColorProvider(Color(0xFF232323))),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) {
            Image(ImageProvider(R.drawable.widget_premium), null, modifier = GlanceModifier.height(210.dp).wrapContentWidth(), contentScale = ContentScale.Fit)

            Spacer(modifier = GlanceModifier.height(12.dp))
            Text(
                "Only available in Premium",
                modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp)
            )

            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(text = "Upgrade", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
                gotoApp(context)
                onClick()
            })
        }
    }
}

/**
 * The tall remote: volume and power, previous/next/menu, mute/home beside the direction pad and
 * back/settings, then the four app shortcuts. Every button checks premium first, then the remote
 * and the last device, as option 1 does.
 */
class AppWidgetOption4 : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // These states are remembered inside provideContent, so they last only as long as this
            // composition. Both prompt flags start false, so the remote is drawn first.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // The effect is keyed on the flag. The first run sees false, calls init and sets the
            // flag to true. The rerun caused by that key change sees true and does nothing.
            LaunchedEffect(isInitialized.value) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            when {
                // The no-device branch is tested first. If both flags were ever true, the connect
                // prompt would show, and the premium prompt would follow only after it was
                // dismissed.
                isShowNoDevice.value -> ConnectView4(onTap = { isShowNoDevice.value = false })
                isShowPremium.value -> PremiumView4(onClick = { isShowPremium.value = false })
                else -> Box(
                    modifier = GlanceModifier.fillMaxWidth().fillMaxHeight()
                        .background(Color(0xFF111111)).cornerRadius(22.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = GlanceModifier.padding(14.dp).fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The flags go down as MutableState so that button callbacks can write
                        // them, which recomposes this when block.
                        content(context, isShowPremium, isShowNoDevice)
                    }
                }
            }
        }
    }

    companion object {
        private const val APP = "https://%S:8080/v1/FireTV/app/"

        /**
         * Shared gate for every button except power. A press sends the action only when the user
         * is premium and both a remote instance and a last device exist. Otherwise it sets one
         * prompt flag and returns, so at most one flag changes per press.
         */
        private fun send(
            context: Context,
            request: MLFTVAction,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            // Premium is checked before the connection, so a non-premium user with no device sees
            // the upgrade prompt, not the connect prompt.
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
                return
            }
            if (FireTVApiService.MLFireTVRemote == null || WidgetStateHelper.latestDevice() == null) {
                // On a missing remote or device, the no-device flag is not set here directly. It
                // is set only through the callback handed to WidgetStateHelper.on.
                WidgetStateHelper.on(context, { isShowNoDevice.value = true })
                return
            }
            FireTVApiService.sendAction(request)
        }

        @Composable
        private fun content(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            // Returns a lambda and does not send anything itself. The MLFTVAction is built and
            // sent through send only when the button is pressed, so the flag states are checked at
            // click time.
            fun key(path: String, params: JSONObject? = null): () -> Unit =
                { send(context, MLFTVAction(path, params = params), isShowPremium, isShowNoDevice) }
            // Body for the scan action, with a fixed 30-second duration. For example, scan("back")
            // gives {"durationInSeconds":30,"direction":"back"}.
            fun scan(direction: String) =
                JSONObject().put("durationInSeconds", 30).put("direction", direction)
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WidgetButtonVolHorizontal(
                    onVolDown = key("https://%S:8080/v1/media?action=volume_down"),
                    onVolUp = key("https://%S:8080/v1/media?action=volume_up")
                )
                // The weighted spacer takes the leftover width, so the volume control sits at the
                // left edge and power at the right.
                Spacer(GlanceModifier.defaultWeight())
                // Power skips send. After the premium check, it calls WidgetStateHelper.on
                // directly and sends no action. It does not test FireTVApiService.MLFireTVRemote
                // or latestDevice first.
                WidgetPowerButton {
                    if (!WidgetStateHelper.isPremium()) {
                        isShowPremium.value = true
                    } else {
                        WidgetStateHelper.on(context, { isShowNoDevice.value = true })
                    }
                }
            }
            Row(modifier = GlanceModifier.padding(top = 12.dp).fillMaxWidth()) {
                // Previous and next send the same scan path and differ only in the direction field
                // of the body.
                WidgetButton(R.drawable.ic_previous, onClick = key("https://%S:8080/v1/media?action=scan", scan("back")))
                Spacer(GlanceModifier.defaultWeight())
                WidgetButton(R.drawable.ic_next, onClick = key("https://%S:8080/v1/media?action=scan", scan("forward")))
                Spacer(GlanceModifier.defaultWeight())
                WidgetButton(R.drawable.ic_manual, onClick = key("https://%S:8080/v1/FireTV?action=menu"))
            }
            Row(
                modifier = GlanceModifier.padding(top = 12.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    WidgetButton(R.drawable.ic_mute, onClick = key("https://%S:8080/v1/media?action=mute"))
                    Spacer(GlanceModifier.height(12.dp))
                    WidgetButton(R.drawable.ic_home, onClick = key("https://%S:8080/v1/FireTV?action=home"))
                }
                Spacer(GlanceModifier.defaultWeight())
                WidgetDirectionButton(
                    onClick = { remoteKey ->
                        val action = when (remoteKey) {
                            RemoteKey.UP -> "dpad_up"
                            RemoteKey.DOWN -> "dpad_down"
                            RemoteKey.LEFT -> "dpad_left"
                            RemoteKey.RIGHT -> "dpad_right"
                            RemoteKey.OK -> "select"
                            else -> null
                        }
                        if (action != null) key("https://%S:8080/v1/FireTV?action=$action")()
                    },
                    size = 170.dp
                )
                Spacer(GlanceModifier.defaultWeight())
                Column {
                    WidgetButton(R.drawable.ic_media_back, onClick = key("https://%S:8080/v1/FireTV?action=back"))
                    Spacer(GlanceModifier.height(12.dp))
                    // This path matches APP + "settings", so settings goes through the same
                    // app-launch route as the shortcuts below.
                    WidgetButton(R.drawable.ic_setting, onClick = key("https://%S:8080/v1/FireTV/app/settings"))
                }
            }
            Row(modifier = GlanceModifier.padding(top = 12.dp).fillMaxWidth()) {
                // Each shortcut appends a package name to APP. The buttons differ only in their
                // image and that package.
                WidgetImageRoundedButton(R.drawable.ic_widget_netflix, key(APP + "com.netflix.ninja"))
                Spacer(GlanceModifier.width(16.dp))
                WidgetImageRoundedButton(R.drawable.ic_widget_youtube, key(APP + "com.amazon.firetv.youtube"))
                Spacer(GlanceModifier.width(16.dp))
                WidgetImageRoundedButton(R.drawable.ic_widget_hulu, key(APP + "com.hulu.plus"))
                Spacer(GlanceModifier.width(16.dp))
                WidgetImageRoundedButton(R.drawable.ic_widget_spotify, key(APP + "com.spotify.tv.android"))
            }
        }
    }
}
