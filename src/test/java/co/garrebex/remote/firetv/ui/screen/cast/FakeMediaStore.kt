package co.garrebex.remote.firetv.ui.screen.cast

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric
import java.io.File

/**
 * Test MediaStore ("media" authority): lists the files a test made, one row each, with the
 * columns the app asks for.
 */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // In external/<kind>/media/<n> the kind is the second segment; a URI with fewer than two
        // segments throws here.
        val kind = uri.pathSegments[1]
        // A trailing number selects one row. A collection URI ends in "media", which is not a
        // number, so every row of that kind is returned.
        val id = uri.lastPathSegment?.toLongOrNull()
        // With no projection, the cursor has only the id, path and name columns.
        val columns = projection ?: arrayOf("_id", "_data", "_display_name")
        val cursor = MatrixCursor(columns)
        files.forEachIndexed { index, (fileKind, file) ->
            val rowId = index + 1L
            // Ids count over all kinds. After install("images" to a.jpg, "video" to b.mp4),
            // .../images/media/1 gives a.jpg, and .../video/media gives b.mp4 with _id 2.
            if (fileKind == kind && (id == null || id == rowId)) {
                // Each requested column is filled from the file or a fixed value, and unknown
                // columns get null; every file shares bucket and album id 7.
                cursor.addRow(columns.map { column ->
                    when (column) {
                        "_id" -> rowId
                        "_data" -> file.absolutePath
                        "_display_name", "title" -> file.name
                        "mime_type" -> "$kind/${file.extension}"
                        "bucket_id", "album_id" -> 7L
                        "bucket_display_name" -> "Test album"
                        "duration" -> 60_000L
                        "artist" -> "Tester"
                        else -> null
                    }
                }.toTypedArray())
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** kind ("images", "video", "audio") to file, in row order. */
        val files = mutableListOf<Pair<String, File>>()

        fun install(vararg media: Pair<String, File>): List<Uri> {
            // Cleared first so that files from an earlier install neither show up nor shift the
            // ids.
            files.clear()
            files.addAll(media)
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            return media.mapIndexed { index, (kind, _) -> Uri.parse("content://media/external/$kind/media/${index + 1}") }
        }
    }
}
