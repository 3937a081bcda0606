/*
 * Declares an asynchronous video-info lookup whose callback may receive null.
 */
package co.garrebex.remote.firetv.util.youtubedll

import com.yausername.youtubedl_android.mapper.VideoInfo



interface YoutubeDLInterface {
	fun requestInfo(url: String, onComplete: (VideoInfo?) -> Unit)
}
