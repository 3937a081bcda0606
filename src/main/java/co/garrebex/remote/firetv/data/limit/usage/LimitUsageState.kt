/*
 * Flags for whether cast and remote are limited, both false by default.
 */
package co.garrebex.remote.firetv.data.limit.usage

data class LimitUsageState(
    val isLimitCast: Boolean = false,
    val isLimitRemote: Boolean = false
)
