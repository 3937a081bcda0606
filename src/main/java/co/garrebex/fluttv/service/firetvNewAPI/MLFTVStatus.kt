/*
 * Maps each connection state to a display string held in value.
 */
package co.garrebex.fluttv.service.firetvNewAPI

enum class MLFTVStatus(val value: String) {
    NOT_CONNECT("Not Connect"),
    CONNECTED("Connected"),
    CONNECTING("Connecting"),
    PAIRING("Pairing")
}
