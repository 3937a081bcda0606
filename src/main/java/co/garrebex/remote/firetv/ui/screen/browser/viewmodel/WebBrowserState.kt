/*
 * Immutable browser state that defaults to not loading, the YouTube home page and an empty video
 * list.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel

import com.yausername.youtubedl_android.mapper.VideoInfo

data class WebBrowserState(
    val isLoading: Boolean = false,
    val urlCurrent: String = "https://www.youtube.com/",
    val listVideoCast: List<VideoInfo> = listOf()
)
