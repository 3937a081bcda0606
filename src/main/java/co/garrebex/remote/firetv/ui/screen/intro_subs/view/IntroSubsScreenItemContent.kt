/*
 * Renders one subscription choice as a labelled, tappable pill inside a paywall list. The
 * SubscriptionPackage supplies every string through context-based calls, and its optional
 * remotePackage decides the highlight colour, the shimmer and the discount badge. The caller
 * passes one Shimmer in, and only highlighted rows attach it. The position index changes only the
 * top padding, and a tap is routed through clickableSingle to onPurchase with the same item.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimaryDefault
import co.garrebex.remote.firetv.util.compose.clickableSingle
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

/**
 * One package row of the paywalls: the trial line, then a pill with the highlighted text (or the
 * name and price), a -N% badge on its top-end corner, and the shimmer on the highlighted package.
 * A tap hands the package to onPurchase.
 */
@Composable
fun ItemSub(
    item: SubscriptionPackage,
    index: Int,
    context: Context,
    shimmer: Shimmer,
    onPurchase: (SubscriptionPackage) -> Unit,
) {
    // Both texts are rebuilt on every recomposition. An empty trialText hides the line above the
    // pill, and an empty highlightedText switches the pill to the name-and-price layout.
    val trialText = item.trialText(context)
    val highlightedText = item.highlightedText(context)
    // The discount is read once, when this slot is first composed.
    val discountState = remember { mutableStateOf(item.remotePackage?.discount) }
    // Comparing with true makes a missing remotePackage or a null flag count as not highlighted,
    // which gives a grey pill with no shimmer.
    val isHighlighted = item.remotePackage?.isHighlighted == true
    // The bare Modifier adds nothing, so the later then(shimmerModifier) leaves the chain of a
    // plain row unchanged.
    val shimmerModifier = if (isHighlighted) Modifier.shimmer(shimmer) else Modifier
    // One value sets the column gap, the pill's vertical padding and the vertical padding of the
    // pill's texts.
    val spacing = 8.dp
    // A corner radius larger than half the pill's height is clamped by the shape, so the pill ends
    // draw as half circles.
    val pillRadius = 100.dp
    // Index 0 gets no top padding and every later row gets 8.dp, so the gap appears only between
    // rows.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .padding(top = if (index == 0) 0.dp else 8.dp),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        if (trialText.isNotEmpty()) {
            Text(
                text = trialText,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorActionPrimaryDefault,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.manrope)),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
        }
        // The badge is drawn after the Row inside this Box, so it sits on top of the pill rather
        // than beside it.
        Box(modifier = Modifier.wrapContentSize()) {
            val backgroundColor = if (isHighlighted) ColorActionPrimaryDefault else Color(0xFF353A43)
            // Order matters here: clip comes before clickableSingle and the shimmer so their
            // effects stay inside the rounded shape, and padding comes last so the tap and shimmer
            // area covers the whole pill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RoundedCornerShape(pillRadius))
                    .clip(RoundedCornerShape(pillRadius))
                    .clickableSingle(onClick = { onPurchase(item) })
                    .then(shimmerModifier)
                    .padding(horizontal = 32.dp, vertical = spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Highlighted text fills the width and is centred, replacing the name and price
                // entirely.
                if (highlightedText.isNotEmpty()) {
                    Text(
                        text = highlightedText,
                        modifier = Modifier
                            .padding(vertical = spacing)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp
                        )
                    )
                } else {
                    // The name and price share one style so they match. It has no textAlign
                    // because the Row and the spacer set their positions.
                    val titleStyle = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        lineHeight = 21.sp
                    )
                    Text(
                        text = item.displayName(context),
                        modifier = Modifier.padding(vertical = spacing),
                        style = titleStyle
                    )
                    // The weighted spacer takes all free width, pushing the price to the end.
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The price is a ready property and needs no context, unlike the name.
                    Text(text = item.displayPrice, style = titleStyle)
                }
            }
            // The badge shows only for a non-null, non-zero discount: 20 gives "-20%".
            val discount = discountState.value
            // The badge is aligned to the Box's top-end corner and inset 2.dp from the end, so it
            // overlaps the pill's rounded end.
            if (discount != null && discount != 0) {
                // The corners run top-start, top-end, bottom-end, bottom-start, so the top-end
                // corner matches the pill's round end.
                Box(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .align(Alignment.TopEnd)
                        .background(
                            Color(0xFFFF5050),
                            RoundedCornerShape(0.dp, pillRadius, 0.dp, 50.dp)
                        )
                ) {
                    // The string template puts the sign and percent around the raw number. The
                    // small horizontal and vertical padding gives the 10sp text a tight tag shape.
                    Text(
                        text = "-$discount%",
                        modifier = Modifier.padding(horizontal = 7.5.dp, vertical = 2.5.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope)),
                            textAlign = TextAlign.Center,
                            lineHeight = 12.5.sp
                        )
                    )
                }
            }
        }
    }
}
