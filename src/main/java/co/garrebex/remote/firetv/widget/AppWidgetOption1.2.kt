package co.garrebex.remote.firetv.widget

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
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
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.firetv.R

/**
 * Shown until a FireTV is connected. Tapping anywhere on the card invokes onTap, while the button
 * opens the app directly.
 */
@GlanceComposable
@Composable
fun ConnectView(onTap: () -> Unit) {
    // Captured here because LocalContext can only be read during composition, not inside the click
    // lambdas below.
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(ColorProvider(Color(0xFF232323)))
            .clickable { onTap() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Please connect your FireTV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(
                text = "Connect",
                onClick = { gotoApp(context) },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color(0xFFF67537)),
                    contentColor = ColorProvider(Color.White),
                ),
            )
        }
    }
}

@GlanceComposable
@Composable
fun PremiumView(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(360.dp)
            .background(ColorProvider(Color(0xFF232323))),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative image with no content description; Fit scales it into the 210dp height
            // without cropping or distortion.
            Image(
                provider = ImageProvider(R.drawable.widget_premium),
                contentDescription = null,
                modifier = GlanceModifier.height(210.dp).fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Text(
                text = "Only available in Premium",
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 20.sp,
                ),
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            // Opens the app first, then runs the caller's onClick.
            Button(
                text = "Upgrade",
                onClick = {
                    gotoApp(context)
                    onClick()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color(0xFFF67537)),
                    contentColor = ColorProvider(Color.White),
                ),
            )
        }
    }
}

/**
 * Plays a one-shot vibration lasting duration milliseconds. On API 26 and above, createOneShot
 * throws unless duration is positive. Below API 31, a missing vibrator service is skipped
 * silently.
 */
fun vibrate(context: Context, duration: Long) {
    val vibrator: Vibrator?
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        // From API 31 the default vibrator is reached through VibratorManager, since
        // VIBRATOR_SERVICE is deprecated there.
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibrator = vibratorManager.defaultVibrator
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    } else {
        @Suppress("DEPRECATION")
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // On API 26–30, vibration plays only when the device reports a vibrator; a null service
        // also fails this check.
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    } else {
        // VibrationEffect needs API 26, so older devices fall back to the deprecated millisecond
        // overload.
        @Suppress("DEPRECATION")
        if (vibrator?.hasVibrator() == true) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }
}
