/*
 * Pairs a width and a height dimension. UNSPECIFIED sets both to UnspecifiedDimension.
 */
package app.ui

import dimension.SizeDimension

internal data class Size(
    val width: SizeDimension,
    val height: SizeDimension,
) {
    companion object {
        @JvmField
        val UNSPECIFIED = Size(width = UnspecifiedDimension, height = UnspecifiedDimension)
    }
}
