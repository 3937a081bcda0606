/*
 * Draws a round power button for a Glance app widget, with a background image that switches while
 * pressed and a power icon centered on top. A tap marks the button pressed, waits 200 ms, calls
 * onClick and then clears the mark. The remembered job lets a newer tap cancel an older one.
 */
package co.garrebex.remote.firetv.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetPowerButton(
    modifier: GlanceModifier = GlanceModifier,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    // Set to true at the start of each press coroutine and back to false after onClick returns. It
    // is the only input that picks the background drawable.
    var isPressed by remember {
        mutableStateOf(false)
    }

    val job = remember {
        mutableStateOf<Job?>(null)
    }

    val coroutineScope = rememberCoroutineScope()

    // Shows the pressed background briefly, then runs onClick.
    fun pressButton() {
        // Cancelling first means a second tap within 200 ms drops the first press before its
        // onClick runs. Two quick taps therefore give one onClick, 200 ms after the second tap.
        job.value?.cancel()
        job.value = coroutineScope.launch {
            isPressed = true
            delay(200L)
            onClick()
            isPressed = false
        }
    }

    // Because the state is keyed on isPressed, it is rebuilt on every flip. Pressed gives
    // bg_power_off and released gives bg_power_on.
    val background by remember(isPressed) {
        mutableIntStateOf(
            if (isPressed) R.drawable.bg_power_off else R.drawable.bg_power_on
        )
    }

    Box(
        modifier = modifier
            .background(colorTransparent)
            .size(size)
            .cornerRadius(size)
            .clickable { pressButton() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The icon keeps the ratio 24/56 of the button: 56 dp gives 24 dp and 40 dp gives about
        // 17.1 dp. The Box centers it over the stretched background.
        Image(
            provider = ImageProvider(R.drawable.ic_on),
            contentDescription = null,
            modifier = GlanceModifier
                .size(size * 24f / 56f)
        )
    }
}
