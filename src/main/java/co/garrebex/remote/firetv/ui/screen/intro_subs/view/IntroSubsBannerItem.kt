/*
 * Draws the top of the intro paywall: a full-width banner image whose height is 30% of the screen
 * height, with a small close icon stacked on top of it in a Box. Tapping the icon calls
 * onClickClose through clickableSingle. The function keeps no state of its own.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.util.compose.clickableSingle

/**
 * Header of the intro paywall: the banner, with the close button over its top-start corner.
 */
@Composable
fun HeaderItem(screenHeight: Int, onClickClose: () -> Unit) {
        // screenHeight is used as a dp count, so for example 800 gives 240f, which becomes a
        // 240.dp banner.
        val bannerHeight = screenHeight * 0.3f

        // A Box stacks its children in order, so the close icon, drawn second, sits above the
        // banner and gets any taps over it.
        Box {
            val banner = painterResource(id = R.drawable.img_banner_subscription)
            // FillWidth scales the image to the full width. BottomCenter anchors it at the bottom
            // edge, so if the scaled image is taller than bannerHeight, the extra height is cut
            // off at the top.
            Image(
                painter = banner,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerHeight.dp),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth
            )
            val ibClose = painterResource(id = R.drawable.ic_close)
            // The modifier order matters here. The 16dp padding lies outside the 24dp size, and
            // clickableSingle comes after size, so only the 24dp icon itself is tappable, not the
            // padding around it.
            Image(
                painter = ibClose,
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickableSingle(onClick = onClickClose)
            )
        }
}
