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

import app.remote.ApiRequest
import api.KeyAction

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.widget.compose.WidgetButton
import co.garrebex.remote.firetv.widget.compose.WidgetDirectionButton
import co.garrebex.remote.firetv.widget.compose.WidgetLargeButtonVol
import co.garrebex.remote.firetv.widget.compose.WidgetPowerButton
import co.garrebex.remote.firetv.widget.compose.WidgetRoundedButton

import remote.FireTVRemote

class AppWidgetOption1 : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // These flags are remembered inside provideContent, so they last only as long as this
            // composition. Nothing here persists them, so a new session starts with the main
            // controls again.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // Keyed on the flag, so this runs on first composition and again when the flag turns
            // true. The guard makes that second run a no-op, so init happens once per composition.
            LaunchedEffect(isInitialized.value) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            when {
                // The branch order sets precedence: if both flags are true, the connect view is
                // shown and the premium view waits until its onBack clears the device flag.
                isShowNoDevice.value -> ConnectView(
                    onBack = { isShowNoDevice.value = false }
                )
                isShowPremium.value -> PremiumView(
                    onBack = { isShowPremium.value = false }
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
                        // The error views are opened only by flipping these flags from the button
                        // callbacks. Each view's onBack clears its own flag to return here.
                        contentRow(context, isShowPremium, isShowNoDevice)
                    }
                }
            }


        }
    }

    companion object{

        /**
         * Returns false after calling onFail, so callers stop early. A non-premium tap never
         * reaches the device check.
         */
        private fun checkPremium(onFail: () -> Unit): Boolean {
            if (!WidgetStateHelper.isPremium()) {
                onFail.invoke(); return false
            }
            return true
        }

        /**
         * Both the remote and a stored latest device must be non-null. On failure the tap goes to
         * WidgetStateHelper.on with onFail and still returns false, so the tapped action is
         * dropped even if a connection follows. The user has to tap again.
         */
        private fun checkDevice(context: Context, onFail: () -> Unit): Boolean {
            if (FireTVApiService.mLFireTVRemote == null || WidgetStateHelper.latestDevice() == null) {
                WidgetStateHelper.on(context, onFail)
                return false
            }
            return true
        }

        /**
         * Order matters: premium is checked before device. A non-premium user with no device gets
         * only the premium view, never the connect view. A request is sent only when both checks
         * pass.
         */
        private fun handleAction(
            context: Context,
            request: ApiRequest,
            onPremiumFail: () -> Unit,
            onDeviceFail: () -> Unit
        ) {
            if (!checkPremium(onPremiumFail)) return
            if (!checkDevice(context, onDeviceFail)) return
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
                // The power button bypasses handleAction. It checks premium only and always calls
                // WidgetStateHelper.on instead of sending a request, so it works without an
                // existing remote or latest device.
                WidgetPowerButton {
                    if (!WidgetStateHelper.isPremium()) {
                        isShowPremium.value = true
                    } else {
                        WidgetStateHelper.on(context, { isShowNoDevice.value = true })
                    }
                }
                // The weighted spacer pushes the power and sleep buttons to opposite edges.
                Spacer(GlanceModifier.defaultWeight())
                WidgetRoundedButton(R.drawable.ic_sleep) {
                    sleepAction(context, isShowPremium, isShowNoDevice)
                }
            }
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
                // Equal weights on both sides keep the 170dp direction pad centred between the two
                // button columns.
                Spacer(GlanceModifier.defaultWeight())
                Box(
                    modifier = GlanceModifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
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
            WidgetLargeButtonVol(
                volDown = { volumeDownAction(context, isShowPremium, isShowNoDevice) },
                volUp = { volumeUpAction(context, isShowPremium, isShowNoDevice) }
            )
        }

        private fun volumeDownAction(
            context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>,
        ) {
            // Volume down carries a DOWN_UP action payload, the same payload the dpad up and down
            // requests use.
            handleAction(
                context = context,
                request = ApiRequest(
                    "https://%S:8080/v1/media?action=volume_down",
                    payload = FireTVRemote.actionPayload(KeyAction.DOWN_UP)
                ),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun volumeUpAction(
            context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>,
        ) {
            val keyAction = KeyAction.UP
            handleAction(
                context = context,
                request = ApiRequest("https://%S:8080/v1/media?action=volume_up"),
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
                request = ApiRequest("https://%S:8080/v1/FireTV?action=sleep"),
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
                request = ApiRequest("https://%S:8080/v1/media?action=mute"),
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
                request = FireTVRemote.createHomeRequest(),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

        private fun dispatchKey(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>,
            key: RemoteKey
        ) {
            // Only RIGHT, LEFT, UP, DOWN and OK map to a request. Any other key yields null and is
            // ignored with no premium or device check, so no view is shown.
            val request = when (key) {
                RemoteKey.RIGHT -> FireTVRemote.createDpadRightRequest()
                RemoteKey.LEFT -> FireTVRemote.createDpadLeftRequest()
                RemoteKey.UP -> ApiRequest(
                    "https://%S:8080/v1/FireTV?action=dpad_up",
                    payload = FireTVRemote.actionPayload(KeyAction.DOWN_UP)
                )
                RemoteKey.DOWN -> ApiRequest(
                    "https://%S:8080/v1/FireTV?action=dpad_down",
                    payload = FireTVRemote.actionPayload(KeyAction.DOWN_UP)
                )
                RemoteKey.OK -> ApiRequest("https://%S:8080/v1/FireTV?action=select")
                else -> null
            }

            if (request != null) {
                handleAction(
                    context = context,
                    request = request,
                    onPremiumFail = { isShowPremium.value = true },
                    onDeviceFail = { isShowNoDevice.value = true }
                )
            }
        }

        private fun settingsAction(
            context: Context,
            isShowPremium: MutableState<Boolean>,
            isShowNoDevice: MutableState<Boolean>
        ) {
            handleAction(
                context = context,
                request = ApiRequest("https://%S:8080/v1/FireTV/app/settings"),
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
                request = ApiRequest("https://%S:8080/v1/FireTV?action=back"),
                onPremiumFail = { isShowPremium.value = true },
                onDeviceFail = { isShowNoDevice.value = true }
            )
        }

    }
}
