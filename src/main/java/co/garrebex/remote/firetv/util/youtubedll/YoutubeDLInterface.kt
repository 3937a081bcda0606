package co.garrebex.remote.firetv.util.youtubedll

import com.yausername.youtubedl_android.mapper.VideoInfo

import fp.l_2

import ro.a0_2

/**
 * Implementations pass the looked-up VideoInfo, or null when the lookup fails.
 */
interface YoutubeDLInterface {
	fun requestInfo(url: String, onComplete: l_2<VideoInfo?, a0_2>)
}
