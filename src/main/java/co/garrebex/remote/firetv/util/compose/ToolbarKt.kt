/*
 * Builds two Compose top bars: a back bar with a circular back button and a title, and a remote
 * bar that shows either a plain screen title or a tappable connection block followed by shortcut
 * icons. In the remote bar, discoveryDeviceName also selects the mode. When it equals the
 * localized channels or settings title, the bar acts as a title bar; otherwise it shows connection
 * status and the language, widget and subscription shortcuts. Shortcuts navigate through the
 * supplied NavController, while taps on the connection block go to onDiscover. Widget pin support
 * is read once from AppWidgetManager and held in remembered state that decides whether the widget
 * shortcut is drawn.
 */
package co.garrebex.remote.firetv.util.compose

import android.appwidget.AppWidgetManager
import android.os.Build
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorC1D
import co.garrebex.remote.firetv.ui.theme.colorInteractiveDefault
import co.garrebex.remote.firetv.ui.theme.colorWhite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun ToolBarBack(title: String, onBack: () -> Unit) {
    // Top alignment keeps the 32 dp button level with the first line of the title when the title
    // wraps onto several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.regularSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes before background, so the colorC1D fill is drawn as a circle rather than
        // a square.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(colorC1D)
                .clickableSingle {
                    onBack.invoke()
                },
            contentAlignment = Alignment.Center)
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "ic_back",
                tint = colorWhite
            )
        }

        // weight(1f) gives the title all the width left after the button, so it is centered within
        // that remaining space, which puts it slightly right of the row's true center.
        Text(
            modifier = Modifier
                .weight(1f),
            text = title,
            style = AppTextStyle.typography.h1.copy(
                color = colorWhite,
                fontSize = 18.sp,
                lineHeight = 22.sp
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The opt-in is required by pointerInteropFilter; hiddenSubscription defaults to true, so the
 * subscription icon stays hidden unless a caller passes false, and discoverDeviceTargetRoute is
 * only forwarded to IconSubscription.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ToolBarRemote(
    discoveryDeviceName: String? = null,
    startText: (@Composable () -> Unit)? = null,
    navController: NavController,
    hiddenSubscription: Boolean = true,
    discoverDeviceTargetRoute: String = ScreenName.HomeScreen.route,
    onDiscover: () -> Unit
) {
    val context = LocalContext.current
    val discoverTitle = stringResource(id = R.string.channels)
    val settingTitle = stringResource(id = R.string.setting_title)
    // These flags are remembered, so they survive recomposition but reset whenever the bar leaves
    // composition.
    val enableClick = remember { mutableStateOf(true) }
    var isPressed by remember { mutableStateOf(false) }
    // The flag starts false, so the widget icon stays absent until the check below reports
    // support.
    val isPinSupported = remember { mutableStateOf(false) }
    val widgetSupported by isPinSupported

    // Check widget support once when the Composable is first composed
    LaunchedEffect(Unit) {
        // Pin support can only be queried from API 26 (O); on older versions the flag never leaves
        // false. The lookup runs on IO and the state write is switched back to Main.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            withContext(Dispatchers.IO) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val supported = appWidgetManager.isRequestPinAppWidgetSupported
                withContext(Dispatchers.Main) {
                    isPinSupported.value = supported
                }
            }
        }
    }

    // Re-enables the discover click 500 ms after the flag changes
    LaunchedEffect(enableClick.value) {
        // Keyed on the flag: a tap sets it false, which restarts this effect, and 500 ms later it
        // becomes true again, so a second tap inside that window is ignored; the first run, with
        // the flag already true, just rewrites true.
        delay(500)
        enableClick.value = true
    }

    Row(
        modifier = Modifier
            .padding(AppDimens.regularSpacing)
            .fillMaxWidth(),
        horizontalArrangement = if (discoveryDeviceName == discoverTitle || discoveryDeviceName == settingTitle) {
            Arrangement.Start
        } else {
            Arrangement.Center
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The optional startText slot is placed first, ahead of the title or the connection block.
        startText?.invoke()
        if (discoveryDeviceName == discoverTitle || discoveryDeviceName == settingTitle) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = discoveryDeviceName,
                style = AppTextStyle.typography.caption.copy(
                    color = colorWhite,
                    fontSize = 18.sp,
                    lineHeight = 22.sp
                ),
                textAlign = TextAlign.Center
            )
        } else {
            // The whole weighted column is the tap target. The click clears enableClick before
            // calling onDiscover, and that clear is what starts the 500 ms re-enable effect.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppDimens.smallSpacing)
                    .clickableSingle(
                        enabled = enableClick.value,
                        onClick = {
                            enableClick.value = false
                            onDiscover.invoke()
                        }
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = discoveryDeviceName ?: stringResource(id = R.string.connect_to_tv),
                    style = AppTextStyle.typography.caption.copy(
                        color = colorWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = if (discoveryDeviceName.isNullOrBlank().not()) {
                        stringResource(id = R.string.connected)
                    } else {
                        stringResource(id = R.string.connect)
                    },
                    style = AppTextStyle.typography.caption.copy(
                        color = colorInteractiveDefault,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }
        }
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
        ) {
            // The language and widget shortcuts appear only outside the channels and settings
            // modes.
            if (discoveryDeviceName != discoverTitle && discoveryDeviceName != settingTitle) {
                Image(
                    painter = painterResource(id = R.drawable.ic_language),
                    contentDescription = "btn_language",
                    modifier = Modifier
                        .size(40f.dp)
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                // pointerInteropFilter delivers raw MotionEvents: a down sets
                                // isPressed, and an up clears it and navigates, so the navigation
                                // happens on lift rather than on touch.
                                MotionEvent.ACTION_DOWN -> {
                                    isPressed = true
                                }

                                MotionEvent.ACTION_UP -> {
                                    isPressed = false
                                    navController.navigate(ScreenName.LanguageScreen.route)
                                }
                            }
                            // Returning true consumes every event, which keeps this filter
                            // receiving the gesture through ACTION_UP; actions other than down and
                            // up fall through the when with no effect.
                            true
                        }
                )
                // widgetSupported can only be true from O onward, because the check above never
                // runs on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && widgetSupported) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_widget_guideline),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .pointerInteropFilter { event ->
                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        isPressed = true
                                    }

                                    MotionEvent.ACTION_UP -> {
                                        isPressed = false
                                        navController.navigate(ScreenName.WidgetGuidelineScreen.route)
                                        // Besides the navigation request, the widget tap logs a
                                        // "widget_button" analytics event.
                                        MLAnalysis.track(AnalyticRequest("widget_button", null))
                                    }
                                }
                                true
                            }
                    )
                }
            }
            // The subscription icon is hidden in settings mode and whenever hiddenSubscription is
            // true, but it can still appear in channels mode.
            if (discoveryDeviceName != settingTitle && hiddenSubscription.not()) {
                IconSubscription(navController, discoverDeviceTargetRoute)
            }
        }
    }
}
