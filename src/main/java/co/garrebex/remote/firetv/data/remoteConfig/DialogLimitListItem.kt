/*
 * Gives a named list type so a JSON array of DialogLimitItem entries can parse into it.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class DialogLimitListItem : ArrayList<DialogLimitItem>()
