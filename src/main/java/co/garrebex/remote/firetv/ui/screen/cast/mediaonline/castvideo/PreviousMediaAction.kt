/*
 * Asks the video model to go to the previous media by posting PreviousMedia.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

internal class PreviousMediaAction(
    private val videoOnlineViewModel: CastVideoViewModel
) : Function0<Unit> {
    override fun invoke() {
        videoOnlineViewModel.postAction(CastVideoAction.PreviousMedia)
    }
}
