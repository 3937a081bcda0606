/*
 * Returns the same configured size on every call and ignores the callback.
 */
package app.ui

import async.ResultCallback

internal data class FixedSizeProvider(
    val size: Size,
) : SizeProvider {
    override fun computeSize(
        parameter: ResultCallback,
    ): Any = size
}
