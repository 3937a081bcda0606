/*
 * Reports a square size whose side is the larger display dimension; for example, 1080 by 2400
 * pixels gives 2400 by 2400. The callback is ignored.
 */
package app.ui

import android.content.Context
import async.ResultCallback

internal data class DisplaySizeProvider(
    val context: Context,
) : SizeProvider {
    override fun computeSize(
        parameter: ResultCallback,
    ): Any {
        val dm = context.resources.displayMetrics
        val dimension = PixelDimension(maxOf(dm.widthPixels, dm.heightPixels))
        return Size(
            dimension,
            dimension,
        )
    }
}
