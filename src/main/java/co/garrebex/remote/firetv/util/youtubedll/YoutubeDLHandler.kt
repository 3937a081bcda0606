/*
 * Fetches video metadata through youtube-dl on the IO dispatcher and hands the result, or null on
 * any failure, to a callback run on the main dispatcher.
 */
package co.garrebex.remote.firetv.util.youtubedll

import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class YoutubeDLHandler(val youtubeDL: YoutubeDL) : YoutubeDLInterface {
	private val TAG = "YOUTUBE_HANDLE"

	override fun requestInfo(url: String, onComplete: (VideoInfo?) -> Unit) {
		// Each call launches its own coroutine, because getInfo returns its result synchronously.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val request = YoutubeDLRequest(url).apply {
					addOption("-f", "b")
				}

				youtubeDL.getInfo(request).run {
					withContext(Dispatchers.Main) {
						onComplete(this@run)
						Timber.tag(TAG)
						Timber.d("Url: ${this@run.url}")
					}
				}
			} catch (e: Throwable) {
				// Any Throwable, including one from building the request, still reaches the
				// callback as null on Main.
				withContext(Dispatchers.Main) {
					onComplete(null)
				}
				Timber.tag(TAG)
				Timber.e(e, "requestInfo() %s", e.message)
			}
		}
	}
}
