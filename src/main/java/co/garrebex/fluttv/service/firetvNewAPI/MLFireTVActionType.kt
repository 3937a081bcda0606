/*
 * Lists action kinds; sendAction special-cases VERIFY and both voice command kinds.
 */
package co.garrebex.fluttv.service.firetvNewAPI

enum class MLFireTVActionType {
    VERIFY,
    START_VOICE_COMMAND,
    STOP_VOICE_COMMAND,
    UNDEFINE
}
