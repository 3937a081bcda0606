/*
 * Draws a fixed 64 dp white round button for a Glance widget. The given drawable is scaled to fit
 * inside it, and every tap is forwarded straight to onClick, with no delay or state of its own.
 */
package co.garrebex.remote.firetv.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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

@Composable
fun WidgetImageRoundedButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = GlanceModifier
            .size(64.dp)
            .cornerRadius(64.dp)
            .background(Color.White)
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
