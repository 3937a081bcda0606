package co.garrebex.remote.firetv.util.compose

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a row of maxStars icons. Touching star n sets rating to n, and stars up to the current
 * rating use starColor. isUnderline turns touch on: the bar drawn underneath only shows.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingBarView(
    modifier: Modifier = Modifier,
    rating: MutableState<Int> = remember { mutableIntStateOf(0) },
    isUnderline: Boolean = false,
    starSizeDp: Dp = 48.dp,
    spaceSizeDp: Dp = 4.dp,
    animated: Boolean = true,
    maxStars: Int = 5,
    starImage: Painter = painterResource(android.R.drawable.star_off),
    contentDescription: String = "rating",
    starColor: Color = Color.Yellow,
    indicator: Color = Color.Gray,
) {
    // A single pressed flag is shared by all stars. Pressing any star therefore enlarges every
    // star: with starSizeDp 48, the target becomes 54.
    val pressed = remember { mutableStateOf(false) }
    // Stars grow while one of them is pressed.
    val animatedSize by animateDpAsState(
        if (pressed.value) starSizeDp + 6.dp else starSizeDp,
        spring(dampingRatio = 0.75f),
    )
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Indices start at 1 so that touching the nth star sets rating n. If maxStars is below 1,
        // the range is empty and no star is drawn.
        for (star in 1..maxStars) {
            // When animated is false, the fixed size is used and the animated value is ignored.
            val starModifier = Modifier
                .size(if (animated) animatedSize else starSizeDp)
                .padding(end = spaceSizeDp)
            Icon(
                starImage,
                contentDescription,
                starModifier.pointerInteropFilter { event ->
                    onStarTouch(isUnderline, rating, star, pressed, event)
                },
                if (star <= rating.value) starColor else indicator,
            )
        }
    }
}

private fun setPressed(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns enabled, so touches are consumed only while enabled. Down presses and sets the rating,
 * up and cancel release, and other actions change nothing.
 */
private fun onStarTouch(
    enabled: Boolean,
    rating: MutableState<Int>,
    index: Int,
    pressed: MutableState<Boolean>,
    event: MotionEvent,
): Boolean {
    if (enabled) {
        // 0 = ACTION_DOWN, 1 = ACTION_UP, 3 = ACTION_CANCEL
        when (event.action) {
            0 -> {
                setPressed(pressed, true)
                rating.value = index
            }

            1 -> setPressed(pressed, false)
            3 -> setPressed(pressed, false)
        }
    }
    return enabled
}
