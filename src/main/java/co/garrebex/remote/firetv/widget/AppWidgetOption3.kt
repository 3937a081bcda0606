/*
 * A home-screen Glance widget that shows the connected device's name above one power/sleep button.
 * Which content is drawn is chosen by three remembered flags inside provideContent: the remote
 * panel, a premium upsell panel, or a connect-device prompt. handleSleepClick is the only code
 * here that raises these flags, and the two fallback views lower them again when tapped.
 * WidgetStateHelper is initialised from a LaunchedEffect, and its device name and premium status
 * are read during composition.
 */
package co.garrebex.remote.firetv.widget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.widget.compose.WidgetLongButton
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import androidx.compose.runtime.Composable
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height

class AppWidgetOption3 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            var isInitialized by remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // Initialise the widget state once per composition
            LaunchedEffect(isInitialized) {
                // Setting isInitialized to true changes the effect key, so the effect runs a
                // second time. This guard turns that second run into a no-op, and init is called
                // only once.
                if (!isInitialized) {
                    WidgetStateHelper.init(context)
                    isInitialized = true
                }
            }

            // Starts as true, so the first click by a premium user takes the isOn branch in
            // handleSleepClick. The value lives only in remembered state.
            val powerState = remember { mutableStateOf(true) }

            // The no-device flag is checked before the premium flag, so the connect prompt wins
            // when both are set.
            if (!isShowNoDevice.value) {
                if (!isShowPremium.value) {
                    Box(
                        modifier = GlanceModifier.fillMaxWidth().fillMaxHeight()
                            .background(Color(0xFF111111))
                            .cornerRadius(22.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = GlanceModifier.padding(vertical = 32.dp).fillMaxHeight().fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            val deviceName = WidgetStateHelper.deviceName
                            Text(
                                text = deviceName,
                                modifier = GlanceModifier.padding(bottom = 16.dp).wrapContentSize(),
                                style = TextStyle(
                                    color = ColorProvider(Color.White),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                            // The icon mirrors powerState, which handleSleepClick flips from its
                            // callbacks.
                            val powerIcon =
                                if (powerState.value) R.drawable.ic_power_on else R.drawable.ic_power_sleep
                            WidgetLongButton(
                                iconTitle = powerIcon,
                                height = 60.dp,
                                onClick = {
                                    handleSleepClick(
                                        isOn = powerState,
                                        isShowPremium = isShowPremium,
                                        context = context,
                                        isShowNoDevice = isShowNoDevice
                                    )
                                }
                            )
                        }
                    }
                } else {
                    // The Upgrade button opens the app first and then runs this lambda. Clearing
                    // the flag brings back the remote panel on the next composition.
                    PremiumSmallView {
                        isShowPremium.value = false
                    }
                }
            } else {
                // Any tap on the prompt's column clears the flag. The Connect button also opens
                // the app.
                ConnectSmallView {
                    isShowNoDevice.value = false
                }
            }
        }
    }
}

/**
 * Chooses one of three paths from premium status and the current power icon state. It reports
 * results only by writing into the passed MutableStates, which recomposes the widget. Example: a
 * premium user with isOn true calls WidgetStateHelper.on. If on's second callback receives true,
 * isOn becomes false and the sleep icon is shown. If its first callback fires, the connect prompt
 * replaces the panel.
 */
private fun handleSleepClick(
    isOn: MutableState<Boolean>,
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (!WidgetStateHelper.isPremium()) {
        isShowPremium.value = true
    } else if (isOn.value) {
        WidgetStateHelper.on(context, {
            isShowNoDevice.value = true
        }, {
            isOn.value = !it
        })
    } else {
        // When no remote object exists yet, on is called with only the failure callback. When a
        // remote exists but no latest device is known, the connect prompt is flagged directly.
        if (FireTVApiService.MLFireTVRemote == null) {
            WidgetStateHelper.on(context, {
                isShowNoDevice.value = true
            })
        } else if (WidgetStateHelper.latestDevice() == null) {
            isShowNoDevice.value = true
        }
        // This action is sent on every path of this branch, whatever the checks above found. Only
        // a successful reply sets isOn back to true, restoring the power-on icon. A failed reply
        // leaves the sleep icon in place.
        FireTVApiService.sendAction(
            MLFTVAction("https://%S:8080/v1/FireTV?action=sleep")
        ) { success, _ ->
            if (success) isOn.value = true
        }
    }
}

/**
 * A full-size panel that asks the user to connect a device. The column's clickable calls onTap,
 * and the button opens the app through gotoApp.
 */
@Composable
fun ConnectSmallView(onTap: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier.fillMaxSize().height(158.dp).background(ColorProvider(Color(0xFF232323))).clickable { onTap() },
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        Text(
            "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
            modifier = GlanceModifier.padding(8.dp).fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 18.sp, textAlign = TextAlign.Center)
        )

        Spacer(modifier = GlanceModifier.height(12.dp))
        Button(text = "Connect", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
            gotoApp(context)
        })
    }
}

/**
 * A full-size upsell panel. The column itself is not clickable, so only the Upgrade button leaves
 * this view: it opens the app and then calls onClick.
 */
@Composable
fun PremiumSmallView(onClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier.fillMaxSize().height(158.dp).background(ColorProvider(Color(0xFF232323))),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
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
