/*
 * Sealed browser event type: one case carries a VideoInfo, the other a current URL string.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel

import com.yausername.youtubedl_android.mapper.VideoInfo

sealed class WebBrowserEvent {
    data class UpdateListVideoCast(val videoInfo: VideoInfo) : WebBrowserEvent()
    data class UpdateUrlCurrent(val urlCurrent: String) : WebBrowserEvent()
}
