/*
 * Gives a concrete list type so a JSON array of RemoteConfigSubscription deserializes directly
 * into it.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import kotlinx.serialization.Serializable

import androidx.annotation.Keep

import java.util.ArrayList

@Serializable
@Keep
class ListRemoteConfigSubscription: ArrayList<RemoteConfigSubscription>()
