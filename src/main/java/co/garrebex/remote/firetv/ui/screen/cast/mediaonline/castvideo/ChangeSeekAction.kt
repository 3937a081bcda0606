/*
 * Forwards each seek update from the player to the video model, wrapped in a ChangeSeek action.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community

internal class ChangeSeekAction(
    private val videoOnlineViewModel: CastVideoViewModel
) : Function1<Community.SeekingInfo, Unit> {
    override fun invoke(it: Community.SeekingInfo) {
        videoOnlineViewModel.postAction(CastVideoAction.ChangeSeek(it))
    }
}
