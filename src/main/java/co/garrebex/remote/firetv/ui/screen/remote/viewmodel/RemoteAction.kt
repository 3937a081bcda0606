/*
 * Closed set of remote commands; parameterless ones are singleton objects, while the others carry
 * text or a flag as data-class fields.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel

sealed class RemoteAction {
    object CloseDialog : RemoteAction()
    object PowerOff : RemoteAction()

    data class SendLongText(val text: String) : RemoteAction()
    data class SendTextAction(val text: String) : RemoteAction()
    object SendBackSpace : RemoteAction()

    data class VoiceCommand(val start: Boolean) : RemoteAction()
}
