/*
 * Describes one cast feature entry: its kind, two Int values and a VIP flag that is off by
 * default.
 */
package co.garrebex.remote.firetv.data.cast

data class FunctionData(
    val type: CastType,
    val title: Int,
    val res: Int,
    val isVip: Boolean = false
)
