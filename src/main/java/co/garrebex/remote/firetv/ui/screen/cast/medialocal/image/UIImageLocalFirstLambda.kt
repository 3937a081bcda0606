/*
 * Composes ViewSpace_kbKKJSQ with 180, 0L and the flag values 6 and 2, unless the composer lets
 * the call be skipped.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import F.d_2
import V.o_2
import V.s_2
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.ViewSpace_kbKKJSQ

internal object UIImageLocalFirstLambda : Function3<d_2, o_2, Int, Unit> {
    override fun invoke(
        itemScope: d_2,
        composer: o_2,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 17 == 16 && (composer as s_2).D()) {
            composer.S()
        } else {
            // UIImageLocalSecondLambda makes this exact call too, so a change here may need
            // mirroring there.
            ViewSpace_kbKKJSQ(180, 0L, composer, 6, 2)
        }
    }
}
