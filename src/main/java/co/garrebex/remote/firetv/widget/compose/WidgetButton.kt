/*
 * Renders a Glance widget button as a sized, padded Box with a stretched background drawable and a
 * centered icon on top. A tap launches a coroutine that shows the pressed background, waits 200
 * ms, runs onClick, then restores the normal background.
 */
package co.garrebex.remote.firetv.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetButton(
    @DrawableRes icon: Int,
    modifier: GlanceModifier = GlanceModifier,
    height: Dp = 56.dp,
    width: Dp = 56.dp,
    padding: Dp = 16.dp,
    onClick: () -> Unit,
) {
    val isPressed = remember { mutableStateOf(false) }
    // Holds the last launched click job so the next tap can cancel it; taps within the 200 ms
    // window drop the earlier onClick, so rapid taps run it once.
    val pendingJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on isPressed, so the drawable id is recomputed each time the pressed flag flips.
    val background = remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) R.drawable.bg_button_off
            else R.drawable.bg_button_on
        )
    }

    Box(
        modifier = modifier
            .background(colorTransparent)
            .width(width)
            .height(height)
            .padding(padding)
            .clickable {
                // Show the pressed background briefly before running the click action.
                pendingJob.value?.cancel()
                // onClick runs only after the delay, so a job cancelled by a newer tap never calls
                // it.
                pendingJob.value = scope.launch {
                    isPressed.value = true
                    delay(200)
                    onClick()
                    isPressed.value = false
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the background over the padded area, ignoring the drawable's aspect
        // ratio.
        Image(
            provider = ImageProvider(background.intValue),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The icon side is height times 24/56, so the default 56 dp height gives 24 dp; width does
        // not affect it.
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(height * 24f / 56f)
        )
    }
}
