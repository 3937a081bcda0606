/*
 * Draws three Jetpack Compose toolbar variants. Each is a full-width row with a rounded 32dp back
 * button on the left, a title, and a right-hand item that balances the layout. All three handle
 * the back tap the same way: the supplied lambda runs if given, otherwise the NavController pops
 * its back stack, and if both are null the tap does nothing. ToolBarMedia also makes its title,
 * gap and arrow call onShowAlbum, and flips the arrow when showArrowDown is true. None of the
 * functions keep state, so callers pass every value on each recomposition.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.view

import androidx.compose.foundation.background
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material3.Icon
import androidx.compose.material3.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle


/**
 * Unlike the other two toolbars, this one pads only the sides and top, so there is no bottom inset
 * below the row.
 */
@Composable
fun ToolBarCast(
    activityManager: NavController? = null,
    path: String?,
    handeBickActionMedia: (() -> Unit)? = null
) {
    // With SpaceBetween and three children, the title ends up centered only while the left and
    // right items have equal widths, which are both 32dp here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    ColorC1D,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickableSingle {
                    // A custom back handler wins over stepping back.
                    if (handeBickActionMedia != null) {
                        handeBickActionMedia()
                    } else {
                        // If activityManager is null, the safe call skips, so a tap with neither
                        // argument set does nothing.
                        activityManager?.popBackStack()
                    }
                }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }

        // The title has no weight, so it is sized to its text. A null path shows "All Photo".
        Text(
            text = path ?: "All Photo",
            modifier = Modifier
                .height(32.dp),
            style = AppTextStyle.typography.h1.copy(
                color = ColorWhite,
                fontSize = 18.sp
            )
        )
        // This empty box matches the back button's 32dp so the title stays centered between them.
        Box(
            modifier = Modifier
                .size(32.dp)
        )
    }
}


/**
 * handeBickActionMedia has no default here, so every caller must pass it, though null is allowed
 * and falls back to popBackStack.
 */
@Composable
fun ToolBarIPTV(
    activityManager: NavController? = null,
    title: String,
    handeBickActionMedia: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    ColorC1D,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickableSingle {
                    // A custom back handler wins over stepping back.
                    if (handeBickActionMedia != null) {
                        handeBickActionMedia()
                    } else {
                        activityManager?.popBackStack()
                    }
                }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }

        // weight(1f) gives the column all the width left after the two fixed boxes. The title
        // therefore starts just right of the back button rather than being centered.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite,
                    fontSize = 18.sp
                )
            )
        }
        // This reserves 40dp on the right, 8dp wider than the back button, and that width is
        // subtracted from the weighted column.
        Box(
            modifier = Modifier
                .size(40.dp)
        )
    }
}


@Composable
fun ToolBarMedia(
    activityManager: NavController? = null,
    path: String?,
    showArrowDown: Boolean,
    onShowAlbum: () -> Unit,
    handeBickActionMedia: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = ColorC1D,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickableSingle {
                    // A custom back handler wins over stepping back.
                    if (handeBickActionMedia != null) {
                        handeBickActionMedia()
                    } else {
                        activityManager?.popBackStack()
                    }
                }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "icon back",
                modifier = Modifier.align(Alignment.Center),
                tint = ColorWhite
            )
        }

        // The weighted inner row fills the space between the back button and the trailing text,
        // and centers the title and arrow within it.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            Text(
                text = path ?: "All Photo",
                modifier = Modifier.clickableSingle() {
                    onShowAlbum()
                },
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite,
                    fontSize = 18.sp
                )
            )
            // The spacer is made clickable so that taps in the 8dp gap also reach onShowAlbum.
            // Each of the three targets has its own handler, so a single tap lands on exactly one
            // of them.
            Spacer(modifier = Modifier.width(8.dp).clickableSingle {
                onShowAlbum()
            })
            // The rotation changes only the drawing. With showArrowDown false the icon is shown as
            // drawn, and when true it is turned 180 degrees.
            Icon(
                modifier = Modifier
                    .clickableSingle {
                        onShowAlbum()
                    }
                    .rotate(if (showArrowDown) 180f else 0f),
                painter = painterResource(R.drawable.ic_down),
                contentDescription = "Down",
                tint = ColorWhite
            )
        }
        // This trailing text has a fixed height but no fixed width, so its width comes from the
        // empty string rather than matching the 32dp back button.
        Text(
            text = "",
            modifier = Modifier.height(32.dp),
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        )
    }
}
