/*
 * Draws one pager indicator dot. invoke is called once per page index, and only the dot whose
 * index equals the pager's current page is white; every other dot is dark grey.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Reading pageStage.currentPage inside the composable makes each dot recompose when the page
 * changes.
 */
class FireTVItemContent(private val pageStage: PagerState) {
    @Composable
    operator fun invoke(
        index: Int,
    ) {
        // Page indicator dot, highlighted for the current page
        Box(
            modifier = Modifier
                .padding(6.dp)
                .size(8.dp)
                .background(
                    if (pageStage.currentPage == index) Color.White else Color(
                        0xFF333333
                    ), CircleShape
                )
                .clip(CircleShape)
        )
    }
}
