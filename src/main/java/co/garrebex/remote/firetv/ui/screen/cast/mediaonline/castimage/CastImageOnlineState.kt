/*
 * Immutable UI state for the online image cast screen; the view model replaces it through copy on
 * each event.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.firetv.data.model.media.LocalMedia

data class CastImageOnlineState(
    val isLoading: Boolean = false,
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val imagesResult: List<LocalMedia> = mutableListOf(),
    val isPremium: Boolean = false,
)
