/*
 * Two Glance widget buttons that draw a stretched background drawable with a scaled icon on top.
 * On each click they swap the background to a pressed drawable for 200 ms before calling onClick.
 * Both keep the pressed flag and the pending coroutine job in remembered state, so a click cancels
 * any job still waiting. The top-level version sets a fixed width, while the ColumnScope version
 * takes its width from the modifier and uses the medium-button drawables.
 */
package co.garrebex.remote.firetv.widget.compose

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetLongButton(
    @DrawableRes iconTitle: Int,
    modifier: GlanceModifier = GlanceModifier,
    height: Dp = 56.dp,
    width: Dp = 306.dp,
    cornerRadius: Dp = 16.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    // Holds the job from the most recent click so that the next click can cancel it.
    val pressJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // Shows the pressed state briefly, then runs the click; a new press cancels the pending one
    fun restartPressJob() {
        pressJob.value?.cancel()
        pressJob.value = scope.launch {
            isPressed.value = true
            // The pressed drawable stays visible for this delay; if another click cancels the job
            // during it, this job's onClick is skipped and the new job runs its own.
            delay(200)
            onClick()
            isPressed.value = false
        }
    }

    // Keyed on isPressed.value, so the drawable is recomputed each time the flag flips: pressed
    // shows the off drawable, released shows the on drawable.
    val background by remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) R.drawable.bg_long_button_off else R.drawable.bg_long_button_on
        )
    }
    Box(
        modifier = modifier
            .background(colorTransparent)
            .width(width)
            .height(height)
            .cornerRadius(cornerRadius)
            .clickable {
                restartPressJob()
            },
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the background to the box size without keeping its aspect ratio.
        Image(
            contentScale = ContentScale.FillBounds,
            provider = ImageProvider(background),
            modifier = GlanceModifier.fillMaxSize(),
            contentDescription = "background"
        )
        // Icon size scales with the button height from a 56 dp base: the default 56 dp gives 24 by
        // 82 dp, and 112 dp would give 48 by 164 dp.
        Image(
            provider = ImageProvider(iconTitle),
            contentDescription = null,
            modifier = GlanceModifier
                .height(height * 24f / 56f)
                .width(height * 82f / 56f)
        )
    }
}

/**
 * Same press handling as the top-level button, but callable only inside a Glance column, and it
 * sets no width of its own.
 */
@SuppressLint("RestrictedApi")
@Composable
fun ColumnScope.WidgetLongButton(
    @DrawableRes iconTitle: Int,
    modifier: GlanceModifier = GlanceModifier,
    height: Dp = 56.dp,
    cornerRadius: Dp = 16.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    val pressJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    // Shows the pressed state briefly, then runs the click; a new press cancels the pending one
    fun restartPressJob() {
        pressJob.value?.cancel()
        pressJob.value = scope.launch {
            isPressed.value = true
            delay(200)
            onClick()
            isPressed.value = false
        }
    }

    // Same pressed-state switch as the top-level button, using the medium-button drawables.
    val background by remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) R.drawable.bg_medium_button_off else R.drawable.bg_medium_button_on
        )
    }
    Box(
        modifier = modifier
            .background(colorTransparent)
            .height(height)
            .cornerRadius(cornerRadius)
            .clickable {
                restartPressJob()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            contentScale = ContentScale.FillBounds,
            provider = ImageProvider(background),
            modifier = GlanceModifier.fillMaxSize(),
            contentDescription = "background"
        )

        // Same height-based scaling as the top-level icon, so the icon does not depend on the
        // width the modifier gives.
        Image(
            provider = ImageProvider(iconTitle),
            contentDescription = null,
            modifier = GlanceModifier
                .height(height * 24f / 56f)
                .width(height * 82f / 56f)
        )
    }
}
