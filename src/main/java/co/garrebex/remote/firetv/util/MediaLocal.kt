/*
 * Reads the device's shared media index through the ContentResolver and turns its rows into app
 * models: single audio, video and image items as LocalMedia, and the folders (buckets) that hold
 * them as Album. Each function returns a cold Flow, so no query runs until a collector starts, and
 * it runs in the collector's coroutine context. Each flow emits one list and then completes. When
 * anything throws, the error is logged under TAG and the flow completes without emitting, so
 * collectors must handle getting no value at all.
 */
package co.garrebex.remote.firetv.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

object MediaLocal {

    /**
     * Tag used by Timber for each error logged by the functions below.
     */
    const val TAG = "MediaLocal"

    /**
     * The suppression covers cursor column lookups, which use getColumnIndexOrThrow: a missing
     * column throws IllegalArgumentException, and the catch below turns that into "no emission".
     */
    @SuppressLint("Range")
    fun getAllAudio(context: Context): Flow<List<LocalMedia>> = flow {
        // Stays null if the query fails, which is how the final step tells "failed" apart from
        // "found nothing".
        var result: List<LocalMedia>? = null
        try {
            val mediaList = mutableListOf<LocalMedia>()
            // Only these columns are fetched; a column read below but not listed here would make
            // getColumnIndexOrThrow throw.
            val projection =
                arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.MIME_TYPE,
                    MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST
                )

            // The sort is newest-modified first, so the emitted list keeps that order.
            val query = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
            )
            // A null cursor skips the mapping, but result is still set below, so the flow emits an
            // empty list rather than nothing.
            query?.let { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val typeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                val bucketIdColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
                val bucketNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val authorColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                // Builds one LocalMedia per row; DURATION is in milliseconds as MediaStore stores
                // it.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val type = cursor.getString(typeColumn)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val bucketName = cursor.getString(bucketNameColumn)
                    val duration = cursor.getLong(durationColumn)
                    val title = cursor.getString(titleColumn)
                    val author = cursor.getString(authorColumn)
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    // Only audio items get a thumbnail, title and artist; the thumbnail value
                    // comes from NanoHttpServer, computed from this row's content URI.
                    mediaList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = type,
                            idOfAlbum = bucketId,
                            nameOfAlbum = bucketName,
                            duration =duration,
                            thumbnail = NanoHttpServer.getUrlThumbAudioFormUri(context, contentUri),
                            title = title,
                            artist = author,
                            mediaType = MediaType.AUDIO
                        )
                    )
                }
                // The cursor is closed only after the whole result set has been copied into
                // mediaList.
                cursor.close()
            }
            // Set outside the let so that a null cursor still yields an empty list.
            result = mediaList
        } catch (ex: Exception) {
            // Only the message is logged, and the partial list built so far is dropped.
            Timber.tag(TAG).e(ex.message)
        }
        // Emits inside the flow builder, outside the try, so an exception thrown by the collector
        // is not caught and logged here.
        result?.let { emit(it) }
    }

    /**
     * Same query-and-map pattern as getAllAudio, but for video rows.
     */
    @SuppressLint("Range")
    fun getAllVideos(context: Context): Flow<List<LocalMedia>> = flow {
        // Null means the query failed, so nothing is emitted.
        var result: List<LocalMedia>? = null
        try {
            val mediaList = mutableListOf<LocalMedia>()
            // No title or artist columns are fetched for video.
            val projection =
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION
                )
            // Newest-modified videos come first.
            val query = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
            query?.let { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val typeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val bucketIdColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                val bucketNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val type = cursor.getString(typeColumn)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val bucketName = cursor.getString(bucketNameColumn)
                    val duration = cursor.getLong(durationColumn)
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    // Thumbnail, title and artist are not passed, so they take whatever defaults
                    // LocalMedia declares.
                    mediaList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = type,
                            idOfAlbum = bucketId,
                            nameOfAlbum = bucketName,
                            duration = duration,
                            mediaType = MediaType.VIDEO
                        )
                    )
                }
                cursor.close()
            }
            // Empty list when the cursor was null or had no rows.
            result = mediaList
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex.message)
        }
        // Emits at most once; on failure the flow completes empty.
        result?.let { emit(it) }
    }

    /**
     * Same pattern for images, with no duration because images have none.
     */
    @SuppressLint("Range")
    fun getAllImages(context: Context): Flow<List<LocalMedia>> = flow {
        var result: List<LocalMedia>? = null
        try {
            val mediaList = mutableListOf<LocalMedia>()
            // Only id, MIME type and bucket columns are needed for an image item.
            val projection =
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
            // Newest-modified images come first.
            val query = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
            query?.let { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val typeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val bucketIdColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
                val bucketNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val type = cursor.getString(typeColumn)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val bucketName = cursor.getString(bucketNameColumn)
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    // Each image is tied to its folder through the bucket id and name, which
                    // getImageAlbums uses as the album identity.
                    mediaList.add(
                        LocalMedia(
                            contentUri = contentUri,
                            mimeType = type,
                            idOfAlbum = bucketId,
                            nameOfAlbum = bucketName,
                            mediaType = MediaType.IMAGE
                        )
                    )
                }
                cursor.close()
            }
            result = mediaList
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex.message)
        }
        // Emits the list only if no exception occurred.
        result?.let { emit(it) }
    }

    /**
     * Lists the distinct folders that contain audio files, as Album(id, name) pairs.
     */
    fun getAudioAlbums(context: Context): Flow<List<Album>> = flow {
        var result: List<Album>? = null
        try {
            val albumList = mutableListOf<Album>()
            // Only bucket columns are read, so each audio row contributes just its folder.
            val projection = arrayOf(MediaStore.Audio.Media.BUCKET_ID, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            // This is the only query sorted oldest first, so albums appear in the order their
            // earliest-modified file was seen.
            val query = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Audio.Media.DATE_MODIFIED + " ASC"
            )
            query?.let { cursor ->
                val albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
                val albumNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val albumId = cursor.getLong(albumIdColumn)
                    val albumName = cursor.getString(albumNameColumn)
                    // Deduplicates with contains, which uses Album.equals. A bucket with 500 files
                    // gives one album, and each row scans the whole list, so cost grows with rows
                    // times albums.
                    val album = Album(albumId, albumName)
                    if(!albumList.contains(album)) {
                        albumList.add(album)
                    }
                }
                cursor.close()
            }
            result = albumList
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex.message)
        }
        // A failed query emits nothing; a null cursor emits an empty list.
        result?.let { emit(it) }
    }

    /**
     * Lists the distinct image folders, leaving out those named '' or 'Screenshots'.
     */
    fun getImageAlbums(context: Context): Flow<List<Album>> = flow {
        var result: List<Album>? = null
        try {
            val cResolver = context.contentResolver
            val albumList = mutableListOf<Album>()
            val projection = arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID)
            // SQL filter on the bucket name. In SQL, a NULL name makes NOT IN evaluate to NULL, so
            // NULL-named buckets are also dropped. For example, names Camera, Screenshots and ''
            // leave only Camera.
            val selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " NOT IN ('', 'Screenshots')"
            val c = cResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
            // Unlike the other functions, result is set inside this let, so a null cursor means
            // nothing is emitted rather than an empty list.
            c?.let { cursor ->
                val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
                while (cursor.moveToNext()) {
                    val title = cursor.getString(bucketNameColumn)
                    val thumbId = cursor.getLong(bucketIdColumn)
                    val album = Album(thumbId, title)
                    if(!albumList.contains(album)) {
                        albumList.add(album)
                    }
                }
                cursor.close()
                // Reached only after a non-null cursor has been fully read and closed.
                result = albumList
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex.message)
        }
        // Emits only when the cursor was non-null and no exception occurred.
        result?.let { emit(it) }
    }

    /**
     * Lists the distinct folders that contain videos, ordered by their newest-modified file.
     */
    fun getVideoAlbums(context: Context): Flow<List<Album>> = flow {
        var result: List<Album>? = null
        try {
            val albumList = mutableListOf<Album>()
            val projection = arrayOf(MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            val query = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
            query?.let { cursor ->
                val albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                val albumNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val albumId = cursor.getLong(albumIdColumn)
                    val albumName = cursor.getString(albumNameColumn)
                    val album = Album(albumId, albumName)
                    // First occurrence wins, so with DESC sorting each album sits where its most
                    // recently modified video appeared.
                    if(!albumList.contains(album)) {
                        albumList.add(album)
                    }
                }
                cursor.close()
            }
            result = albumList
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex.message)
        }
        // Emits an empty list for a null cursor, and nothing after an exception.
        result?.let { emit(it) }
    }
}
