/*
 * Wraps twelve unrelated conversions in one function object, choosing among them by the kind
 * number fixed at construction. Each invoke casts its argument to the type that branch needs and
 * forwards it.
 */
package co.garrebex.remote.firetv.util

import B4.i_2
import ac.k
import android.view.TextureView
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.util.compose.ViewKt
import co.garrebex.remote.firetv.util.mlsearch.MLGoogleSearch
import co.garrebex.remote.firetv.widget.WidgetStateHelper
import co.garrebex.remote.firetv.widget.`WidgetStateHelper$on$3`
import rd.h_2
import vd.w_2

class DispatchFunction(@JvmField val kind: Int) : k {
    /**
     * A wrong argument type throws ClassCastException at the cast. Kind 11, and any value not
     * listed, including negatives, takes the last branch.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> ImageUtilKt.ignoreImageLoadError(o as i_2)
        1 -> TextAutoScaleKt.unitForScale(o as Float)
        2 -> VideoPlayerViewKt.onTextureViewRelease(o as TextureView)
        3 -> ViewKt.itemHashCode(o as Int)
        4 -> WidgetStateHelper.unitResultFor(o as Boolean)
        5 -> `WidgetStateHelper$on$3`.unitResult(o as Boolean)
        6 -> (o as h_2).iterator()
        7 -> o
        8 -> o == null
        9 -> JsonUtils.configureJsonBuilder(o as Ld.h_2)
        // Returns null instead of throwing when the value is null or is not a w_2.
        10 -> (o as Rb.h_2?) as? w_2
        else -> MLGoogleSearch.configureJsonBuilder(o as Ld.h_2)
    }
}
