/*
 * Holds two composable lambdas kept as single shared instances: one puts a 180 dp Spacer into a
 * lazy list item, and the other passes 180 dp to ViewSpace inside a lazy grid item.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsUIVideoLocal {
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(180.dp))
    }

    val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
        ViewSpace(180.dp)
    }
}
