/*
 * Outcomes: cast and remote presses carry an isLimit flag, and UpdatePremium carries the premium
 * status.
 */
package co.garrebex.remote.firetv.data.limit.usage

sealed class LimitUsageEvent {
    data class CastPress(val isLimit: Boolean) : LimitUsageEvent()

    data class RemotePress(val isLimit: Boolean) : LimitUsageEvent()

    data class UpdatePremium(val isPremium: Boolean) : LimitUsageEvent()
}
