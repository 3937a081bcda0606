/*
 * Renders a round Glance widget button that shows a drawable icon chosen by the caller over a
 * circle background that swaps while pressed. Each tap launches a coroutine in the composition's
 * scope. That coroutine marks the button pressed, waits 200 ms, invokes onClick and clears the
 * mark.
 */
package co.garrebex.remote.firetv.widget.compose

import androidx.annotation.DrawableRes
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
fun WidgetRoundedButton(
    @DrawableRes icon: Int,
    modifier: GlanceModifier = GlanceModifier,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    var isPressed by remember {
        mutableStateOf(false)
    }

    // Holds the latest press coroutine across recompositions so that pressButton can cancel it.
    val job = remember {
        mutableStateOf<Job?>(null)
    }

    val coroutineScope = rememberCoroutineScope()
    // Shows the pressed background briefly, then runs onClick.
    fun pressButton() {
        // A tap within 200 ms of the previous one cancels that press before its onClick runs. Two
        // quick taps therefore yield one onClick, timed from the second tap.
        job.value?.cancel()
        job.value = coroutineScope.launch {
            isPressed = true
            delay(200L)
            onClick()
            isPressed = false
        }
    }

    // Rebuilt whenever isPressed changes, so it simply mirrors the flag: bg_button_circle_off
    // while pressed and bg_button_circle_on otherwise.
    val background by remember(isPressed) {
        mutableIntStateOf(
            if (isPressed) R.drawable.bg_button_circle_off else R.drawable.bg_button_circle_on
        )
    }

    // The transparent background leaves only the images visible. The corner radius is set to the
    // whole button size, and the click target is the full box.
    Box(
        modifier = modifier
            .background(colorTransparent)
            .size(size)
            .cornerRadius(size)
            .clickable { pressButton() },
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the background drawable to the box, so its aspect ratio follows the
        // button rather than the image.
        Image(
            provider = ImageProvider(background),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier
                .size(size * 24f / 56f)
        )
    }
}
