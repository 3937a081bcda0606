package co.garrebex.remote.firetv.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * The whole panel reports taps through onTap. The Connect button only calls gotoApp, so pressing
 * it does not invoke onTap.
 */
@Composable
fun ConnectSmallView(onTap: () -> Unit) {
    // Read during composition because the button's onClick lambda is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier.fillMaxSize().height(158.dp).background(ColorProvider(Color(0xFF232323))).clickable { onTap() },
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        Text(
            "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
            modifier = GlanceModifier.padding(8.dp).fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 18.sp, textAlign = TextAlign.Center)
        )

        Spacer(modifier = GlanceModifier.height(12.dp))
        Button(text = "Connect", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
            gotoApp(context)
        })
    }
}

/**
 * Unlike the connect panel, the panel body has no click handler, so only the Upgrade button
 * reacts.
 */
@Composable
fun PremiumSmallView(onClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier.fillMaxSize().height(158.dp).background(ColorProvider(Color(0xFF232323))),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        Text(
            "Only available in Premium",
            modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 20.sp)
        )

        Spacer(modifier = GlanceModifier.height(12.dp))
        // gotoApp runs first, so the caller's onClick fires only after that call returns.
        Button(text = "Upgrade", modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorProvider(Color(0xFFF67537)), contentColor = ColorProvider(Color.White)), onClick = {
            gotoApp(context)
            onClick()
        })
    }
}
