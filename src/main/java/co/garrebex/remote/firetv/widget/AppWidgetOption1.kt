/*
 * Builds a Glance home-screen widget laid out as a remote, with power and sleep on top, mute and
 * home, a direction pad and settings and back in the middle, and a volume bar below. provideGlance
 * keeps three boolean flags in composition state and passes two of them as MutableState to the
 * button handlers, which may set them to swap the remote for a connect prompt or a premium prompt.
 * Every button except power goes through handleAction. handleAction checks
 * WidgetStateHelper.isPremium, then the FireTVApiService remote and the latest device, and only
 * then passes an MLFTVAction to FireTVApiService.sendAction. ConnectView and PremiumView are the
 * two replacement screens, and vibrate is a standalone helper.
 */
package co.garrebex.remote.firetv.widget

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight

import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.widget.compose.WidgetButton
import co.garrebex.remote.firetv.widget.compose.WidgetDirectionButton
import co.garrebex.remote.firetv.widget.compose.WidgetLargeButtonVol
import co.garrebex.remote.firetv.widget.compose.WidgetPowerButton
import co.garrebex.remote.firetv.widget.compose.WidgetRoundedButton

import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceComposable
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * The class holds no fields of its own; all handlers live in the companion object and receive the
 * MutableState flags as arguments instead of keeping them.
 */
class AppWidgetOption1 : GlanceAppWidget() {

    /**
     * The flags are created with remember inside provideContent, so they last for this composition
     * session and start false again whenever a new session begins.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // The effect is keyed on the flag. The first run calls WidgetStateHelper.init and sets
            // the flag true, which changes the key and relaunches the effect, but the guard then
            // skips init, so it runs once per composition session.
            LaunchedEffect(isInitialized.value) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            when {
                // The order of the when branches sets priority: if both flags are true, the
                // connect prompt shows first, and the premium prompt appears only after it is
                // tapped away.
                isShowNoDevice.value -> ConnectView(
                    onTap = { isShowNoDevice.value = false }
                )
                isShowPremium.value -> PremiumView(
                    onClick = { isShowPremium.value = false }
                )
                else -> Box(
                    modifier = GlanceModifier.wrapContentHeight().fillMaxWidth()
                        .background(Color(0xFF111111)).cornerRadius(22.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = GlanceModifier.padding(14.dp).fillMaxWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // contentRow emits two Rows and the volume bar straight into this Column,
                        // which stacks them vertically. Handlers write back through the passed
                        // MutableState objects, and that write triggers recomposition into one of
                        // the prompt screens.
                        contentRow(context, isShowPremium, isShowNoDevice)
                    }
                }
            }


        }
    }

    companion object{

        /**
         * Returns true for premium users. Otherwise it runs onFail at once, and in every caller
         * here that sets isShowPremium, so the premium screen replaces the remote on the next
         * recomposition.
         */
        private fun checkPremium(onFail: () -> Unit): Boolean {
            if (!WidgetStateHelper.isPremium()) {
                onFail.invoke(); return false
            }
            return true
        }

        /**
         * Fails when either FireTVApiService.MLFireTVRemote or WidgetStateHelper.latestDevice() is
         * null. In that case onFail is not called here but handed to WidgetStateHelper.on together
         * with the context, and the method returns false whatever that call does.
         */
        private fun checkDevice(context: Context, onFail: () -> Unit): Boolean {
            if (FireTVApiService.MLFireTVRemote == null || WidgetStateHelper.latestDevice() == null) {
                WidgetStateHelper.on(context, onFail)
                return false
            }
            return true
        }

        /**
         * Shared gate for the command buttons. Premium is checked first, so a non-premium user
         * with no device sees the premium screen and the device check never runs.
         */
        private fun handleAction(
            context: Context,
            request: MLFTVAction,
            onPremiumFail: () -> Unit,
            onDeviceFail: () -> Unit
        ) {
            if (!checkPremium(onPremiumFail)) return
            if (!checkDevice(context, onDeviceFail)) return
            // Reached only when both checks have returned true.
            FireTVApiService.sendAction(request)
        }

        //View

        @Composable
        private fun contentRow(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>,
        ) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.Top
            ) {
                // Power bypasses handleAction and builds no MLFTVAction. A non-premium user gets
                // the premium screen; otherwise WidgetStateHelper.on is called with a callback
                // that raises the connect screen, and there is no separate device check.
                WidgetPowerButton {
                    if (!WidgetStateHelper.isPremium()) {
                        isShowPremium.value = true
                    } else {
                        WidgetStateHelper.on(context, { isShowNoDevice.value = true })
                    }
                }
                // Weighted spacers take up the free width, pushing power and sleep to opposite
                // edges. The middle row uses two of them the same way to centre the direction pad
                // between its side columns.
                Spacer(GlanceModifier.defaultWeight())
                WidgetRoundedButton(R.drawable.ic_sleep) {
                    sleepAction(context, isShowPremium, isShowNoDevice)
                }
            }
            // Middle row: two button columns flank the pad, with 12.dp gaps inside each column and
            // 12.dp of padding above the row.
            Row(
                modifier = GlanceModifier.padding(top = 12.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    WidgetButton(R.drawable.ic_mute) {
                        muteAction(context, isShowPremium, isShowNoDevice)
                    }
                    Spacer(GlanceModifier.height(12.dp))
                    WidgetButton(R.drawable.ic_home) {
                        homeAction(context, isShowPremium, isShowNoDevice)
                    }
                }
                Spacer(GlanceModifier.defaultWeight())
                Box(
                    modifier = GlanceModifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The pad reports which RemoteKey was pressed, and dispatchKey maps it to a
                    // request. 170.dp fixes the pad's size, while fillMaxHeight on the surrounding
                    // Box lets it centre within the row's height.
                    WidgetDirectionButton(
                        onClick = { key -> dispatchKey(context, isShowPremium, isShowNoDevice, key) },
                        size = 170.dp
                    )
                }
                Spacer(GlanceModifier.defaultWeight())
                Column(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    WidgetButton(R.drawable.ic_setting) {
                        settingsAction(context, isShowPremium, isShowNoDevice)
                    }
                    Spacer(GlanceModifier.height(12.dp))
                    WidgetButton(R.drawable.ic_media_back) {
                        backAction(context, isShowPremium, isShowNoDevice)
                    }
                }
            }
            // Volume down and up share one composable with two callbacks, and both go through
            // handleAction like the other command buttons.
            WidgetLargeButtonVol(
                onVolDown = { volumeDownAction(context, isShowPremium, isShowNoDevice) },
                onVolUp = { volumeUpAction(context, isShowPremium, isShowNoDevice) }
            )
        }

        /**
         * Like every action builder below, this wraps a fixed endpoint string in MLFTVAction and
         * leaves handleAction to decide whether it is sent. The failure lambdas only set a flag,
         * and the screen switch follows from recomposition.
         */
        private fun volumeDownAction(
            context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>,
        ) {
            // A DOWN_UP key action carries no body, like the dpad up and down requests.
            handleAction(
                context = context,
                request = MLFTVAction(
                    "https://%S:8080/v1/media?action=volume_down"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun volumeUpAction(
            context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>,
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/media?action=volume_up"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun sleepAction(
            context: Context,
            isShowPremium: MutableState<Boolean>, isShowNoDevice:
            MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/FireTV?action=sleep"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun muteAction(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/media?action=mute"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun homeAction(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/FireTV?action=home"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        /**
         * Translates a pad key into a request. For example, RemoteKey.OK becomes the select
         * action, while any key outside the five mapped cases yields null and the press is dropped
         * before premium or device are checked, so no prompt appears.
         */
        private fun dispatchKey(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>,
            key: RemoteKey
        ) {
            val request = when (key) {
                RemoteKey.RIGHT -> MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_right")
                RemoteKey.LEFT -> MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_left")
                RemoteKey.UP -> MLFTVAction(
                    "https://%S:8080/v1/FireTV?action=dpad_up")
                RemoteKey.DOWN -> MLFTVAction(
                    "https://%S:8080/v1/FireTV?action=dpad_down")
                RemoteKey.OK -> MLFTVAction("https://%S:8080/v1/FireTV?action=select")
                else -> null
            }

            // This null check is what keeps unmapped keys away from handleAction.
            if (request != null) {
                handleAction(
                    context = context,
                    request = request,
                    onPremiumFail = { isShowPremium.value = true },
                    onDeviceFail = { isShowNoDevice.value = true }
                )
            }
        }

        /**
         * Unlike the other builders, this endpoint is a path with no action query parameter.
         */
        private fun settingsAction(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/FireTV/app/settings"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun backAction(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = MLFTVAction("https://%S:8080/v1/FireTV?action=back"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

    }
}

/**
 * Connect prompt shown while isShowNoDevice is true. Tapping the box calls onTap, which in
 * provideGlance clears the flag and brings back the remote; the Connect button calls gotoApp with
 * the local context and does not touch the flag itself.
 */
@GlanceComposable
@Composable
fun ConnectView(onTap: () -> Unit) {
    // Glance's LocalContext supplies the context here, because this composable is not handed one
    // by provideGlance.
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(ColorProvider(Color(0xFF232323)))
            .clickable { onTap() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(
                text = "Connect",
                onClick = { gotoApp(context) },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color(0xFFF67537)),
                    contentColor = ColorProvider(Color.White),
                ),
            )
        }
    }
}

/**
 * Premium prompt shown while isShowPremium is true and the connect prompt is not taking priority.
 * Unlike ConnectView, the box is not clickable, so the way back to the remote is the Upgrade
 * button, which calls gotoApp first and then onClick to clear the flag.
 */
@GlanceComposable
@Composable
fun PremiumView(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(ColorProvider(Color(0xFF232323))),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is fixed at 210.dp tall and scaled with Fit, so it keeps its aspect ratio
            // within that band at any widget width.
            Image(
                provider = ImageProvider(R.drawable.widget_premium),
                contentDescription = null,
                modifier = GlanceModifier.height(210.dp).fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Text(
                text = "Only available in Premium",
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 20.sp,
                ),
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(
                text = "Upgrade",
                onClick = {
                    gotoApp(context)
                    onClick()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color(0xFFF67537)),
                    contentColor = ColorProvider(Color.White),
                ),
            )
        }
    }
}

/**
 * Vibrates once for duration milliseconds, choosing the vibrator lookup and the vibrate call by
 * API level. On the two older branches a missing service leaves vibrator null, and the safe calls
 * then turn the request into a no-op.
 */
fun vibrate(context: Context, duration: Long) {
    val vibrator: Vibrator?
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibrator = vibratorManager.defaultVibrator
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // API 26 to 30 fetch the Vibrator service directly with a nullable cast.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    } else {
        @Suppress("DEPRECATION")
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    // From API 31 the one-shot effect is sent without a hasVibrator check, and DEFAULT_AMPLITUDE
    // leaves the strength to the device.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // API 26 to 30 check hasVibrator before using VibrationEffect, which itself needs API 26.
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    } else {
        // Below API 26 VibrationEffect does not exist, so the deprecated vibrate(long) is used,
        // and the suppressions silence its deprecation warnings.
        @Suppress("DEPRECATION")
        if (vibrator?.hasVibrator() == true) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }
}
