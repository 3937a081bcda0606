/*
 * Actions posted to the cast view model: which media the casting bar shows, with its next and
 * previous availability, and the TV's reported playback state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class CastAction {
    /**
     * A null media hides the casting bar.
     */
    data class ShowCastAction(val localMedia: LocalMedia?, val isNext: Boolean, val isPrevious: Boolean) : CastAction()
    data class FetchMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastAction()
}
