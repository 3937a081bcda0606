/*
 * Supplies the content for the top video view. Unless the low change bits equal 0b10 and
 * composer.D() returns true, it reads the current values of the three delegates. It then passes
 * them, along with the view model, close callback and sheet state, to ViewTopVideo.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import R.V0_2
import V.Y0_2
import V.o_2
import V.s_2

class ViewTopVideoLambda(
    private val videoLocalViewModel: VideoLocalViewModel,
    private val onCloseDialog: () -> Unit,
    private val modalBottomSheetState: V0_2,
    private val isCastDelegate: Y0_2<Boolean>,
    private val isShowAlbumDelegate: Y0_2<Boolean>,
    private val albumCurrentDelegate: Y0_2<String?>
) : (o_2, Int) -> Unit {

    override fun invoke(scope: o_2, changed0: Int) {
        val changed = changed0
        // nothing changed and the composer may skip this content
        if ((changed and 0b11) == 0b10) {
            val composer = scope as s_2
            if (composer.D()) {
                composer.S()
                return
            }
        }

        // The delegate values are read on every run that is not skipped, so each call passes their
        // latest state.
        ViewTopVideo(
            isCastDelegate.value,
            videoLocalViewModel,
            isShowAlbumDelegate.value,
            albumCurrentDelegate.value,
            onCloseDialog,
            modalBottomSheetState,
            scope,
            262144
        )
    }
}
