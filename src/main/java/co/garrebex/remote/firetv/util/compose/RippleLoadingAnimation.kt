/*
 * Draws a loading indicator of three rings that each grow from nothing to full size while fading
 * out, behind a fixed dot in the centre. Each ring reads its scale and its alpha from one
 * Animatable. A LaunchedEffect per ring starts that Animatable after a staggered delay and runs it
 * from 0 to 1 forever. Because of the stagger, the rings are always at different stages of the
 * cycle.
 */
package co.garrebex.remote.firetv.util.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun RippleLoadingAnimation(
    color: Color = Color.White.copy(alpha = 0.8f),
    animationDelay: Int = 2000,
    width: Int = 100,
    height: Int = 100,
    shape: RoundedCornerShape,
) {
    // The three Animatables are remembered separately so that each keeps its own progress across
    // recompositions.
    val circles = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )

    // Each ripple starts a third of the cycle after the previous one.
    circles.forEachIndexed { index, animate ->
        LaunchedEffect(Unit) {
            // With the default of 2000 ms, 2000 / 3L is 666, so the rings start at 0, 666 and 1332
            // ms. Because the LaunchedEffect is keyed on Unit, a later change to animationDelay
            // does not restart it.
            delay((animationDelay / 3L) * index)
            // The infiniteRepeatable spec never completes, so this call suspends until the effect
            // leaves the composition.
            animate.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(animationDelay, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            )
        }
    }

    // The outer box fixes the size, and each ring's scale shrinks it around its centre.
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
            .background(Color.Transparent),
    ) {
        // At value 0 a ring is scaled to nothing and fully opaque; at value 1 it fills the box and
        // is fully transparent.
        circles.forEach { circle ->
            Box(
                modifier = Modifier
                    .scale(circle.value)
                    .width(width.dp)
                    .height(height.dp)
                    .clip(shape)
                    .background(color.copy(alpha = (1 - circle.value))),
            )
        }
        // The centre dot has three nested circles sized by integer division. At a width of 100
        // they are 20, 16 and 14 dp.
        Box(
            modifier = Modifier
                .width((width / 5).dp)
                .height((height / 5).dp)
                .align(Alignment.Center)
                .background(color, CircleShape)
                .clip(shape),
        ) {
            Box(
                modifier = Modifier
                    .width((width / 6).dp)
                    .height((height / 6).dp)
                    .align(Alignment.Center)
                    .background(Color.White, CircleShape)
                    .clip(shape),
            ) {
                Box(
                    modifier = Modifier
                        .width((width / 7).dp)
                        .height((height / 7).dp)
                        .align(Alignment.Center)
                        .background(color, CircleShape)
                        .clip(shape),
                )
            }
        }
    }
}
