/*
 * Renders the Continue pill and decides, at tap time, what a tap does: buy the selected package,
 * fall back to the one-time package, or close. The choice is made inside a local function, so it
 * reads the parameters of the latest composition. Both the purchase and the close are handed to
 * caller lambdas, and nothing is stored here.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.util.compose.clickableSingle

/**
 * The gradient Continue pill of the intro paywall.
 */
@Composable
fun ItemContinue(
    continueItem: SubscriptionPackage?,
    onetimePackage: SubscriptionPackage?,
    onClickClose: () -> Unit,
    onPurchase: (SubscriptionPackage) -> Unit,
) {
        // Buys the selected package, else the lifetime one; with neither, goes on to the home screen
        fun purchaseOrNavigate() {
            // continueItem wins whenever it is non-null. The one-time package is used only when
            // it is null.
            val subscription = continueItem ?: onetimePackage
            if (subscription == null) {
                // The same path as the banner close button.
                onClickClose()
            } else {
                onPurchase(subscription)
            }
        }

        // The modifier order sets what is visible and what is tappable. The outer 16dp top and
        // 36dp side padding lie outside the gradient and cannot be tapped. The clip comes before
        // clickableSingle, so the touch feedback stays inside the pill shape. The inner 8dp
        // vertical padding is part of the tappable area. A 100dp corner radius is larger than half
        // the pill's height, so the corners are capped at half the height. For example, a box
        // about 53dp tall gets about 26.5dp corners, which makes fully rounded ends. The four
        // colours are spread evenly from left to right.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 36.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFFF3B56A),
                            Color(0xFFF09246),
                            Color(0xFFD5606A),
                            Color(0xFFD25497))
                    ),
                    shape = RoundedCornerShape(100.dp)
                )
                .clip(RoundedCornerShape(100.dp))
                .clickableSingle(onClick = ::purchaseOrNavigate)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text's own 8dp vertical padding adds to the Box's 8dp, giving 16dp above and
            // 16dp below the label.
            val bContinue = stringResource(R.string.continue_btn)
            Text(
                text = bContinue,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                style = TextStyle(
                    color           = Color.White,
                    fontSize        = 18.sp,
                    fontWeight      = FontWeight.SemiBold,
                    fontFamily      = FontFamily(Font(R.font.manrope_bold)),
                    textAlign       = TextAlign.Center,
                    lineHeight      = 21.sp,
                )
            )
        }
    }
