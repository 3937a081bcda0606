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
import app.remote.ApiRequest

class AppWidgetOption3 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            var isInitialized by remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // Initialise the widget state once per composition
            LaunchedEffect(isInitialized) {
                // The effect relaunches once isInitialized flips to true, so this guard makes init
                // run only on the first launch.
                if (!isInitialized) {
                    WidgetStateHelper.init(context)
                    isInitialized = true
                }
            }

            // Starts true, so the first tap takes the isOn branch of handleSleepClick and the
            // power-on icon is drawn first.
            val powerState = remember { mutableStateOf(true) }

            // The no-device view takes precedence: while isShowNoDevice is set, the premium flag
            // is not consulted at all.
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
                            val powerIcon =
                                if (powerState.value) R.drawable.ic_power_on else R.drawable.ic_power_sleep
                            WidgetLongButton(
                                icon = powerIcon,
                                size = 60.dp,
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
                    // Dismissing clears the flag, which recomposes back to the remote layout.
                    PremiumSmallView {
                        isShowPremium.value = false
                    }
                }
            } else {
                // Dismissing clears the flag; the premium flag keeps its value and decides the
                // next view.
                ConnectSmallView {
                    isShowNoDevice.value = false
                }
            }
        }
    }
}

/**
 * Non-premium users only get the premium prompt; no command is sent for them.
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
        // The first callback switches to the connect view; the second sets the icon to the inverse
        // of the Boolean it receives.
        WidgetStateHelper.on(context, {
            isShowNoDevice.value = true
        }, {
            isOn.value = !it
        })
    } else {
        // With no remote instance, on() is given only the connect-view callback, so the icon is
        // left to the sleep result below.
        if (FireTVApiService.mLFireTVRemote == null) {
            WidgetStateHelper.on(context, {
                isShowNoDevice.value = true
            })
        } else if (WidgetStateHelper.latestDevice() == null) {
            isShowNoDevice.value = true
        }
        FireTVApiService.sendAction(
            ApiRequest("https://%S:8080/v1/FireTV?action=sleep")
        ) { success, _ ->
            if (success) isOn.value = true
        }
    }
}
