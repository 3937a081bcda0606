/*
 * Renders a full-width Material button whose rounded, themed background comes from modifiers
 * rather than from the button colors, with the caller's content as its label. The caller's
 * modifier is chained after the width, background and clip, so any padding it adds falls inside
 * the themed shape.
 */
package co.garrebex.remote.firetv.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.AppThemeManager

@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    onPressed: () -> Unit,
    content: @Composable () -> Unit
) {
    // Keyed on onPressed, this click lambda stays the same object across recompositions until a
    // different callback is passed.
    val onClick = remember(onPressed) {
        {
            onPressed()
        }
    }
    val shape = RoundedCornerShape(AppDimens.regularSpacing)
    Button(
        onClick = onClick,
        // The themed background is drawn here, so the button's own container stays transparent
        modifier = Modifier
            .fillMaxWidth()
            .background(AppThemeManager.colorTheme.btnColor, shape)
            .clip(shape)
            .then(modifier),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        content = { content() }
    )
}
