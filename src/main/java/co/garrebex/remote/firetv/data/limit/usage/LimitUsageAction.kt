/*
 * Press inputs that carry no data, one singleton each for cast and remote.
 */
package co.garrebex.remote.firetv.data.limit.usage

sealed class LimitUsageAction {
    object CastPress: LimitUsageAction()

    object RemotePress: LimitUsageAction()
}
