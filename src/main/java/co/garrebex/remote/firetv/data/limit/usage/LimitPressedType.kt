/*
 * Tags a press as belonging to the cast or the remote feature.
 */
package co.garrebex.remote.firetv.data.limit.usage

enum class LimitPressedType {
    Cast, Remote
}
