package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import androidx.compose.ui.layout.LayoutCoordinates

import co.garrebex.remote.firetv.util.shimmer.Shimmer
import co.garrebex.remote.firetv.util.shimmer.unclippedBoundsInWindow

/**
 * A layout callback. Each time it receives coordinates, it computes their unclipped bounds in the
 * window and passes them to the shimmer through updateBounds.
 */
internal class ShimmerBoundsCallback(private val shimmerInstance: Shimmer): Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        shimmerInstance.updateBounds(unclippedBoundsInWindow(layoutCoordinates))
    }
}
