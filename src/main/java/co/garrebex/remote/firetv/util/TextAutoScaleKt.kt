/*
 * Shows a Text that shrinks its font until the laid-out text no longer overflows its width, and
 * keeps it invisible until then. Each layout that overflows stores a 5% smaller style in
 * remembered state, which triggers another layout. The first layout that fits sets readyToDraw,
 * and from then on the text is drawn and its size reported. The second overload only maps other
 * parameter names onto the first.
 */
@file:JvmName("TextAutoScaleKt")

package co.garrebex.remote.firetv.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isUnspecified

@Composable
fun TextAutoScale(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    color: Color = style.color,
    maxLines: Int = 1,
    softWrap: Boolean = false,
    textAlign: TextAlign = TextAlign.Start,
    onSizeCallback: (Float) -> Unit = {},
) {
    // remember has no key, so later changes to the style argument are not picked up once the first
    // style is stored.
    val resultStyle = remember { mutableStateOf(style) }
    val readyToDraw = remember { mutableStateOf(false) }
    val defaultFontSize = MaterialTheme.typography.titleSmall.fontSize
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (readyToDraw.value) {
                // This runs on every draw pass, reporting the numeric font size, for example
                // 12.635 for 12.635 sp.
                onSizeCallback(resultStyle.value.fontSize.value)
                drawContent()
            }
        },
        color = color,
        style = resultStyle.value,
        softWrap = softWrap,
        maxLines = maxLines,
        textAlign = textAlign,
        onTextLayout = {
            // Shrink the font until the text fits its width, then allow drawing
            if (it.didOverflowWidth) {
                // Multiplying an unspecified size would leave it unspecified and loop forever, so
                // it first falls back to titleSmall's size. Example: 14 sp becomes 13.3, then
                // 12.635.
                if (resultStyle.value.fontSize.isUnspecified) {
                    resultStyle.value = resultStyle.value.copy(fontSize = defaultFontSize)
                }
                resultStyle.value = resultStyle.value.copy(
                    fontSize = resultStyle.value.fontSize * 0.95,
                )
            } else {
                readyToDraw.value = true
            }
        }
    )
}

// The other call shape the screens use, by name: textStyle with onSizeChange (textStyle comes
// first so that positional calls of the one above stay unambiguous)
@Composable
fun TextAutoScale(
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
    onSizeChange: (Float) -> Unit = {},
) = TextAutoScale(modifier = modifier, text = text, style = textStyle, onSizeCallback = onSizeChange)
