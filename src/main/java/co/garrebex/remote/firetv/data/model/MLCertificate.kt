/*
 * A serializable record of an ip with its apiKey and clientToken. toMLFireTVCertificate drops the
 * ip and passes the two credentials by position.
 */
package co.garrebex.remote.firetv.data.model

import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import kotlinx.serialization.Serializable

@Serializable
data class MLCertificate(
    val ip: String,
    val apiKey: String,
    val clientToken: String
) {
    fun toMLFireTVCertificate(): MLFireTVCertificate {
        return MLFireTVCertificate(
            apiKey, clientToken
        )
    }
}
