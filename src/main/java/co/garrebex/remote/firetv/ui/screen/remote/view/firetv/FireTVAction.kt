/*
 * The actions the Fire TV remote screen can send: a remote key press with an optional Fire TV key,
 * or a request to show the root.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.remote.firetv.data.model.RemoteKey
import java.util.UUID

sealed class FireTVAction {
    class ActionCommand(val key: RemoteKey, val actionKey: MLFireTVActionKey? = null): FireTVAction()

    /**
     * Each instance gets a fresh random UUID unless the caller passes one.
     */
    class ShowRoot(val uuid: String = UUID.randomUUID().toString()) : FireTVAction()
}
