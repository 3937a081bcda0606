package co.garrebex.remote.firetv.util.youtubedll

import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo

import fp.l_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ro.a0_2

class YoutubeDLHandler(val youtubeDL: YoutubeDL) : YoutubeDLInterface {
	private val TAG = "YOUTUBE_HANDLE"

	override fun requestInfo(url: String, onComplete: l_2<VideoInfo?, a0_2>) {
		// A new scope is created per call and never cancelled, so the lookup outlives the caller.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val request = YoutubeDLRequest(url).apply {
					// Asks for format "b", so the returned url is a single stream.
					addOption("-f", "b")
				}

				youtubeDL.getInfo(request).run {
					// The callback always runs on the main thread, in both outcomes.
					withContext(Dispatchers.Main) {
						onComplete(this@run)
						zu.a_2.a.f(TAG)
						zu.a_2.a.a("Url: ${this@run.url}")
					}
				}
			} catch (e: Throwable) {
				// Any failure, including one thrown by getInfo, reaches the callback as null.
				withContext(Dispatchers.Main) {
					onComplete(null)
				}
				zu.a_2.a.f(TAG)
				zu.a_2.a.d(e, "requestInfo() %s", e.message)
			}
		}
	}
}
