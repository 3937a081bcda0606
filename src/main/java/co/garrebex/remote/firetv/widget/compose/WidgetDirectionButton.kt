/*
 * Draws a round directional pad for a Glance app widget. A stretched background image shows which
 * segment is lit, and transparent boxes laid over it act as the hit areas for up, down, left,
 * right and OK. Each tap launches a coroutine that lights its segment, waits 200 ms, sends the
 * matching RemoteKey through onClick, then restores the default image. All five taps share one
 * state and one job, so a new tap cancels the pending one before starting its own.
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
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentWidth
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every inner size scales from a 190 dp reference; at the default 190 dp the vertical arms are 46
 * by 74 dp and the centre is 76 dp, while at 95 dp they halve to 23 by 37 dp and 38 dp.
 */
@Composable
fun WidgetDirectionButton(
    modifier: GlanceModifier = GlanceModifier,
    onClick: (RemoteKey) -> Unit,
    size: Dp = 190.dp
) {
    // Selects the background drawable; only the tap coroutines change it, and each one sets it
    // back to DEFAULT after sending its key.
    var state by remember { mutableStateOf(WidgetDirectionState.DEFAULT) }
    // Keeps the latest tap coroutine so the next tap can cancel it; if that job is cancelled while
    // in delay, it neither calls onClick nor resets state, and the new tap's highlight takes over.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on state, so the drawable id is computed again on every state change; the when covers
    // each of the six states.
    val background by remember(state) {
        mutableIntStateOf(
            when (state) {
                WidgetDirectionState.DEFAULT -> R.drawable.bg_direction_default
                WidgetDirectionState.OK -> R.drawable.bg_direction_ok
                WidgetDirectionState.TOP -> R.drawable.bg_direction_top
                WidgetDirectionState.LEFT -> R.drawable.bg_direction_left
                WidgetDirectionState.RIGHT -> R.drawable.bg_direction_right
                WidgetDirectionState.BOTTOM -> R.drawable.bg_direction_bottom
            }
        )
    }

    // A corner radius equal to the full size rounds the box into a circle around the pad.
    Box(
        modifier = modifier
            .background(ColorTransparent)
            .size(size)
            .cornerRadius(size),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to the whole box so its segment art lines up with the
        // hit areas drawn on top of it.
        Image(
            provider = ImageProvider(background),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Stacks the up arm, a gap and the down arm; the Row below is drawn later in the same Box,
        // so it lies over the column where they cross.
        Column(
            modifier = GlanceModifier.fillMaxHeight().wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each press highlights its segment, waits briefly, then sends the key and resets.
            Box(
                modifier = GlanceModifier
                    .width(size * 46f / 190f)
                    .height(size * 74f / 190f)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.TOP
                            // The pause keeps the highlight visible before the key is sent, so
                            // onClick fires 200 ms after the tap.
                            delay(200)
                            onClick(RemoteKey.UP)
                            state = WidgetDirectionState.DEFAULT
                        }
                    }
            ) {}
            // Not clickable; it only spaces the up and down arms apart by the OK button's width,
            // and the Row's centre box handles OK taps at that spot.
            Box(
                modifier = GlanceModifier
                    .size(size * 76f / 190f)
                    .cornerRadius(size * 76f / 190f)
            ) {}
            Box(
                modifier = GlanceModifier
                    .width(size * 46f / 190f)
                    .height(size * 74f / 190f)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.BOTTOM
                            delay(200)
                            onClick(RemoteKey.DOWN)
                            state = WidgetDirectionState.DEFAULT
                        }
                    }
            ) {}
        }

        // Left, OK and right sit across the middle, and the centre box lines up with the column's
        // gap because both use the same 76/190 ratio.
        Row(
            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = GlanceModifier
                    .width(size * 74f / 190f)
                    .height(size * 46f / 190f)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.LEFT
                            delay(200)
                            onClick(RemoteKey.LEFT)
                            state = WidgetDirectionState.DEFAULT
                        }
                    }
            ) {}
            // Unlike the arms, OK has equal width and height, so it is a circle matching the
            // column's spacer.
            Box(
                modifier = GlanceModifier
                    .size(size * 76f / 190f)
                    .cornerRadius(size * 76f / 190f)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.OK
                            delay(200)
                            onClick(RemoteKey.OK)
                            state = WidgetDirectionState.DEFAULT
                        }
                    }
            ) {}
            Box(
                modifier = GlanceModifier
                    .width(size * 74f / 190f)
                    .height(size * 46f / 190f)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.RIGHT
                            delay(200)
                            onClick(RemoteKey.RIGHT)
                            state = WidgetDirectionState.DEFAULT
                        }
                    }
            ) {}
        }
    }
}
