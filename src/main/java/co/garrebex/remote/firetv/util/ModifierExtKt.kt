/*
 * Compose shadow modifiers plus an array helper. outerShadow draws, behind the content, a rounded
 * rectangle in the shadow color that spread enlarges, the offsets move and a framework
 * BlurMaskFilter optionally blurs. innerShadow draws the content first. It then fills an offscreen
 * layer over the bounds with the shadow color and erases a blurred, inset rounded rectangle with
 * DST_OUT, so only a band along the edges stays. Both convert Dp to pixels with the draw scope's
 * density.
 */
@file:JvmName("ModifierExtKt")

package co.garrebex.remote.firetv.util

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The shadow is painted over the already drawn content, not behind it.
 */
fun Modifier.innerShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
) = drawWithContent { innerShadowDrawWithContent(color, borderRadius, blurRadius, offsetX, offsetY, spread, this) }

/**
 * The extra modifier is chained before the shadow's drawBehind, and that pair is appended after
 * this modifier.
 */
fun Modifier.outerShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    modifier: Modifier = Modifier
) = this.then(modifier.drawBehind {
    outerShadowDrawBehind(spread, offsetX, offsetY, blurRadius, color, borderRadius, this)
})

private fun outerShadowDrawBehind(
    spread: Dp, offsetX: Dp, offsetY: Dp, blurRadius: Dp, color: Color, borderRadius: Dp, drawScope: DrawScope
) {
    with(drawScope) {
        drawIntoCanvas {
            val paint = Paint()
            val spreadP = spread.toPx()
            val offsetXP = offsetX.toPx()
            val offsetYP = offsetY.toPx()
            // The rectangle grows by spread on every side; the offset shifts the whole
            // rectangle.
            val left = offsetXP - spreadP
            // Example at density 1 on a 100×50 composable with spread 4 and offset (2, 3): left
            // -2, top -1, right 106, bottom 57.
            val top = offsetYP - spreadP
            val right = size.width + offsetXP + spreadP
            val bottom = size.height + offsetYP + spreadP
            val frameworkPaint = paint.asFrameworkPaint()
            // Without a blur radius the paint gets no mask filter, so the shadow edge stays hard.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }
            frameworkPaint.color = color.toArgb()
            it.drawRoundRect(
                left,
                top,
                right,
                bottom,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}

private fun innerShadowDrawWithContent(
    color: Color,
    borderRadius: Dp,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    spread: Dp,
    drawScope: ContentDrawScope,
) {
    with(drawScope) {
        // Draws the shadow just inside the bounds of the composable.
        drawContent()
        val rect = Rect(Offset.Zero, size)
        val paint = Paint().apply {
            this.color = color
            isAntiAlias = true
        }
        drawIntoCanvas {
            it.saveLayer(rect, paint)
            // The first fill covers the whole rounded bounds in the shadow color; the cut-out
            // below removes its middle.
            it.drawRoundRect(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
            // DST_OUT erases the layer wherever the next shape lands, in proportion to that
            // shape's alpha, so a blurred cut-out leaves a soft fade into the shadow band.
            val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.xfermode = xfermode
            if (blurRadius.toPx() > 0) {
                frameworkPaint.maskFilter =
                    BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            // An offset moves only one edge of the cut-out: a positive offsetX pushes its left
            // edge right and thickens the left shadow, a negative one pulls its right edge in.
            // Example: offsetX 5 px and offsetY -3 px on 100×50 give 5, 0, 100, 47, and spread 4
            // px then insets each side by 2 more.
            val left = if (offsetX > 0.dp) rect.left + offsetX.toPx() else rect.left
            val top = if (offsetY > 0.dp) rect.top + offsetY.toPx() else rect.top
            val right =
                if (offsetX < 0.dp) rect.right + offsetX.toPx() else rect.right
            val bottom =
                if (offsetY < 0.dp) rect.bottom + offsetY.toPx() else rect.bottom
            // Only the cut-out's alpha matters, because DST_OUT ignores its RGB.
            paint.color = Color.Black
            it.drawRoundRect(
                left + spread.toPx() / 2,
                top + spread.toPx() / 2,
                right - spread.toPx() / 2,
                bottom - spread.toPx() / 2,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
            frameworkPaint.xfermode = null
            frameworkPaint.maskFilter = null
            it.restore()
        }
    }
}

// Returns a copy of the array without the elements equal to [value].
inline fun <reified T> Array<T>.removeValue(value: T): Array<T> = filter { it != value }.toTypedArray()
