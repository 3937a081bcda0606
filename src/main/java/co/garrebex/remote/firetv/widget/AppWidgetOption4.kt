package co.garrebex.remote.firetv.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.firetv.R

/**
 * This is the tall counterpart of ConnectSmallView. Taps anywhere on the panel go to onTap, while
 * the Connect button calls only gotoApp and skips onTap.
 */
@Composable
fun ConnectView4(onTap: () -> Unit) {
    // Captured during composition because the onClick lambda runs later, outside composable scope,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize().height(540.dp).background(ColorProvider(Color(0xFF232323))).clickable {
            onTap()
        },
        contentAlignment = Alignment.Center
    ) {
        // The column fills only the width, so the Box's Center alignment keeps the text and button
        // centred vertically in the panel.
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) {
            Text(
                "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp, textAlign = TextAlign.Center)
            )

            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(text = "Connect", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
                gotoApp(context)
            })
        }
    }
}

/**
 * With no clickable on the panel, Upgrade is the only action. Image, text and button stack with
 * 12dp gaps.
 */
@Composable
fun PremiumView4(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize().height(540.dp).cornerRadius(22.dp).background(ColorProvider(Color(0xFF232323))),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) {
            // A null description marks the image as decorative for accessibility. Fit scales it to
            // the 210dp height without cropping.
            Image(ImageProvider(R.drawable.widget_premium), null, modifier = GlanceModifier.height(210.dp).wrapContentWidth(), contentScale = ContentScale.Fit)

            Spacer(modifier = GlanceModifier.height(12.dp))
            Text(
                "Only available in Premium",
                modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp)
            )

            Spacer(modifier = GlanceModifier.height(12.dp))
            // Same order as PremiumSmallView: gotoApp first, then the caller's onClick.
            Button(text = "Upgrade", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
                gotoApp(context)
                onClick()
            })
        }
    }
}
