/*
 * One media item tagged with its MediaType, optionally carrying IPTV or VideoInfo data and a
 * cached thumbnail bitmap.
 */
package co.garrebex.remote.firetv.data.model.media

import android.net.Uri

import co.garrebex.remote.firetv.data.model.IPTV

import androidx.compose.ui.graphics.ImageBitmap
import com.yausername.youtubedl_android.mapper.VideoInfo

/**
 * Only contentUri, mimeType, idOfAlbum, nameOfAlbum and mediaType lack defaults; thumbnailBitmap
 * is the one mutable field.
 */
data class LocalMedia(
    val contentUri: Uri,
    val mimeType: String?,
    val idOfAlbum: Long,
    val nameOfAlbum: String?,
    val duration: Long = 0,
    val urlImage: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val artist: String? = null,
    val mediaType: MediaType,
    var thumbnailBitmap: ImageBitmap? = null,
    val ipTV: IPTV? = null,
    val videoInfo: VideoInfo? = null
)
