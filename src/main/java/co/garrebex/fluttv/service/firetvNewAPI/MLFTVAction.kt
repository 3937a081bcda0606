package co.garrebex.fluttv.service.firetvNewAPI

import org.json.JSONObject

/**
 * One request to the Fire TV: pathNotIP holds a %S where the remote's IP goes; params is the body
 * of a POST; checker marks the requests whose answer MLFireTVRemote handles itself.
 */
data class MLFTVAction(
    val pathNotIP: String,
    val method: String = "POST",
    val params: JSONObject? = null,
    val checker: MLFireTVActionType = MLFireTVActionType.UNDEFINE
)
