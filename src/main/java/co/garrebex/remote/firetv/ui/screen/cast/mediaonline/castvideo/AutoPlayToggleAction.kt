/*
 * Toggles autoplay by reading the current flag at call time and posting its inverse, so true
 * becomes AutoPlayAction(false).
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.State

internal class AutoPlayToggleAction(
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel
) : Function0<Unit> {
    override fun invoke() {
        videoOnlineViewModel.postAction(CastVideoAction.AutoPlayAction(!viewState.value.isAutoPlay))
    }
}
