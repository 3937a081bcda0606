/*
 * Pairs each key press phase with a string kept in value.
 */
package co.garrebex.fluttv.service.firetvNewAPI

enum class MLFireTVActionKey(val value: String) {
    UP("keyUp"),
    DOWN("keyDown"),
    DOWN_UP("")
}
