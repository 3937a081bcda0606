/*
 * Draws a button whose background drawable flips while a finger is down, and sorts raw touches
 * into clicks and long presses. ACTION_DOWN marks it pressed and posts a one-second long-press
 * callback to a main-looper Handler. ACTION_UP clears that callback, then either ends the long
 * press or accepts a click if over 500 ms have passed since the last one. Losing focus clears the
 * pressed look. The enable flag only adds a crown icon; touch handling never reads it.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import kotlinx.coroutines.Job

@OptIn(ExperimentalComposeUiApi::class)
@Suppress("LongParameterList", "MagicNumber")
@Composable
fun ButtonRounded(
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    onClick: () -> Unit,
    onHoldRelease: () -> Unit = {},
    onLongPress: () -> Unit = {},
    onLongPressEnd: () -> Unit = {},
    colors: Pair<Int, Int> = Pair(R.drawable.bg_button_circle_off, R.drawable.bg_button_circle_on),
    enable: Boolean = true
) {
    val isPressed = remember { mutableStateOf(false) }
    val isLongPress = remember { mutableStateOf(false) }
    // Cleared on each press and set when a click is accepted; the long-press callback only acts
    // while it is false.
    val isClickGuard = remember { mutableStateOf(false) }
    val focusJob = remember { mutableStateOf<Job?>(null) }
    // First drawable while pressed, second otherwise.
    val currentIndex = remember(isPressed.value) {
        // Keyed on isPressed, so a fresh state holding the matching drawable is built each time
        // the press flag flips.
        mutableIntStateOf(if (isPressed.value) colors.first else colors.second)
    }
    // Starts at 0, so the first release always passes the gap check below.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Runs its callbacks on the main thread; the single remove call on release clears everything
    // posted to it.
    val longPressTimer = remember { Handler(Looper.getMainLooper()) }
    // Minimum gap in milliseconds between accepted clicks.
    val timeDelay = 500L

    Box(
        modifier = modifier
            .height(height)
            .background(color = ColorTransparent, shape = RectangleShape)
            .pointerInteropFilter { event ->
                when (event.action) {
                    // Each new press resets both flags, so state from the previous gesture cannot
                    // leak into this one.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed.value = true
                        isClickGuard.value = false
                        isLongPress.value = false
                        // After one second of holding, the press counts as a long press.
                        longPressTimer.postDelayed({
                            // A release within one second removes this callback before it runs.
                            if (isClickGuard.value.not()) {
                                isLongPress.value = true
                                println("Long Press Event")
                                onLongPress()
                            }
                        }, 1000L)
                    }

                    MotionEvent.ACTION_UP -> {
                        isPressed.value = false
                        longPressTimer.removeCallbacksAndMessages(null)
                        when {
                            // A release after a long press ends it and never counts as a click.
                            isLongPress.value -> {
                                onLongPressEnd()
                                onHoldRelease()
                            }

                            // Example: after a click accepted at 1000 ms, a release at 1400 ms
                            // does nothing (gap 400), while one at 1600 ms fires (gap 600).
                            isClickGuard.value.not() &&
                                (System.currentTimeMillis() - lastClickTime.longValue) > timeDelay -> {
                                isClickGuard.value = true
                                // Stamping the time here is what throttles the next click.
                                lastClickTime.longValue = System.currentTimeMillis()
                                println("Click Event")
                                onClick()
                            }
                        }
                    }
                }
                // Returning true consumes every event, whatever its action, including ones not
                // matched above.
                true
            }
            .onFocusChanged { focusState ->
                if (focusState.isFocused.not()) {
                    // Dropping the press flag on focus loss swaps the background back without
                    // waiting for a release.
                    isPressed.value = false
                    focusJob.value?.cancel()
                }
            }
    ) {
        // FillBounds stretches the drawable to the exact box size, ignoring its aspect ratio.
        Image(
            painter = painterResource(id = currentIndex.intValue),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        if (enable.not()) {
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
