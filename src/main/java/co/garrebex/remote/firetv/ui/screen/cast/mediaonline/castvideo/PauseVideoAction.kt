/*
 * Asks the video model to pause by posting PauseVideo each time it is invoked.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

internal class PauseVideoAction(
    private val videoOnlineViewModel: CastVideoViewModel
) : Function0<Unit> {
    override fun invoke() {
        videoOnlineViewModel.postAction(CastVideoAction.PauseVideo)
    }
}
