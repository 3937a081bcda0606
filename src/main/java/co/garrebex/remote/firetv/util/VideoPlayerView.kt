/*
 * Plays one video from a URI inside Compose by rendering an ExoPlayer into a TextureView and
 * reporting progress as a fraction of duration. The player is built once and kept across
 * recompositions. A uri-keyed effect swaps its media and attaches a logging listener, and a
 * controller-keyed effect forwards play, pause and seek commands. The view draws into the
 * SurfaceTexture held in VideoTexture, so a recreated view reuses it. Each Surface handed to the
 * player is collected so the final disposal can stop the 100 ms progress poll, release the player,
 * then release those surfaces.
 */
package co.garrebex.remote.firetv.util

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import timber.log.Timber

@SuppressLint("OpaqueUnitKey")
@Composable
@UnstableApi
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    uri: Uri,
    looping: Boolean = true,
    controller: VideoPlayerEvent? = null,
    onProgress: (Float) -> Unit
) {
    val context = LocalContext.current
    // Remembered so that every Surface wrapper created by the view factory survives recomposition
    // and can be released in the disposal effect.
    val videoSurfaces = remember { mutableListOf<Surface>() }

    // Built once per composition entry with no key; a later uri value is loaded into this player
    // by the uri-keyed effect below.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .build().apply {
                val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(MediaItem.fromUri(uri))
                // With looping false, the media is prepared but waits for a Play event; repeat
                // mode is REPEAT_MODE_ALL either way.
                playWhenReady = looping
                repeatMode = Player.REPEAT_MODE_ALL
                setMediaSource(mediaSource)
                prepare()
            }
    }

    // Runs on every recomposition, not only when the player is built.
    exoPlayer.videoScalingMode =
        C.VIDEO_SCALING_MODE_SCALE_TO_FIT

    DisposableEffect(uri) {
        // On the first run the uri matches the one the player was built with, so nothing is
        // reloaded; only a later, different uri triggers a new source and prepare.
        if (exoPlayer.currentMediaItem?.localConfiguration?.uri != uri) {
            exoPlayer.setMediaSource(
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(MediaItem.fromUri(uri))
            )
            exoPlayer.prepare()
        }
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                Timber.d("Playback state: $state")
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.e("Player error: ${error.message}")
            }
        }

        exoPlayer.addListener(listener)

        // A uri change removes the old listener before the effect adds a new one, so the player
        // holds one logging listener at a time.
        onDispose {
            exoPlayer.removeListener(listener)
        }
    }

    LaunchedEffect(controller) {
        if (controller == null) return@LaunchedEffect
        // For SeekTo, position 0.5 with a duration of 120000 ms seeks to 60000 ms; seeking is
        // skipped while the duration is still unknown.
        when (controller) {
            is VideoPlayerEvent.Play -> exoPlayer.play()
            is VideoPlayerEvent.Pause -> exoPlayer.pause()
            // position is a fraction of the total duration
            is VideoPlayerEvent.SeekTo -> if (exoPlayer.duration != C.TIME_UNSET) exoPlayer.seekTo((controller.position * exoPlayer.duration).toLong())
        }
    }

    AndroidView(
        factory = {
            TextureView(context).apply {
                // reuse the shared surface so playback survives view recreation
                if (VideoTexture.surfaceTexture != null) {
                    setSurfaceTexture(VideoTexture.surfaceTexture!!)
                    exoPlayer.setVideoSurface(Surface(VideoTexture.surfaceTexture).also { videoSurfaces.add(it) })
                }
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Only the first available texture is stored and attached; later views
                        // reach the branch above instead.
                        if (VideoTexture.surfaceTexture == null) {
                            VideoTexture.surfaceTexture = surface
                            exoPlayer.setVideoSurface(Surface(VideoTexture.surfaceTexture).also { videoSurfaces.add(it) })
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    // Returning false tells TextureView not to release the SurfaceTexture itself,
                    // which keeps the shared texture alive for the next view.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        return false
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }

                }
            }
        },
        modifier = modifier,
        onRelease = {
            println("VideoPlayerView release")
        }
    )

    // Keyed on Unit, so the polling loop starts once and this disposal runs only when the
    // composable leaves composition.
    DisposableEffect(Unit) {
        val handler = Handler(Looper.getMainLooper())
        // reports playback progress every 100 ms
        val updateProgress = object : Runnable {
            override fun run() {
                println("GuideScreen CurrentProgress ${exoPlayer.currentPosition}, duration ${exoPlayer.duration}")
                // At 30000 ms of 120000 ms this reports 0.25.
                onProgress(exoPlayer.currentPosition.toFloat() / exoPlayer.duration.toFloat())
                handler.postDelayed(this, 100L)
            }
        }
        // The first report is sent immediately, and each run then schedules the next one 100 ms
        // later.
        updateProgress.run()

        onDispose {
            handler.removeCallbacks(updateProgress)
            // The player is released before the surfaces it was drawing to.
            exoPlayer.release()
            videoSurfaces.forEach { it.release() }
            videoSurfaces.clear()
            println("VideoPlayerView onDispose")
        }
    }
}
