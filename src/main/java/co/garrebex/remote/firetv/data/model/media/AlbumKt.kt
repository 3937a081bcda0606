/*
 * Factories for the catch-all photo, audio and video albums, each with id 0 and named from a
 * string resource.
 */
package co.garrebex.remote.firetv.data.model.media

import android.content.Context
import android.net.Uri

import co.garrebex.remote.firetv.R

fun createAlbumAllPhoto(context: Context, uriCover: Uri?, countMedia: Int?) = Album(
    id = 0,
    name = context.getString(R.string.all_photo),
    uriCover = uriCover,
    countMedia = countMedia,
)

/**
 * Audio takes its cover as a string and leaves uriCover null; photo and video take a Uri instead.
 */
fun createAlbumAllAudio(context: Context, stringCover: String?, countMedia: Int?) = Album(
    id = 0,
    name = context.getString(R.string.all_audio),
    stringCover = stringCover,
    countMedia = countMedia,
)

fun createAlbumAllVideo(context: Context, uriCover: Uri?, countMedia: Int?) = Album(
    id = 0,
    name = context.getString(R.string.all_video),
    uriCover = uriCover,
    countMedia = countMedia,
)
