/*
 * Album with an id and name, plus an optional, mutable cover (as a Uri or a string) and media
 * count.
 */
package co.garrebex.remote.firetv.data.model.media

import android.net.Uri

data class Album(
    val id: Long,
    val name: String,
    var uriCover: Uri? = null,
    var stringCover: String? = null,
    var countMedia: Int? = null,
)
