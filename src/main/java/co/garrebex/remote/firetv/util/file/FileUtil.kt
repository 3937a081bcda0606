/*
 * Resolves a display name, a file path or an extension for an Android URI by querying the content
 * resolver. getExt depends on pathFromUri. nameFromUri falls back to the last segment of the URI
 * path when no display name is found.
 */
package co.garrebex.remote.firetv.util.file

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri

object FileUtil {
    fun getExt(uri: Uri, context: Context): String {
        val path = pathFromUri(context, uri)
        // Takes everything after the last dot, so "/a/b.mp4" gives "mp4". With no dot, lastIndexOf
        // returns -1 and the whole path comes back; an empty path gives "".
        return path.substring(path.lastIndexOf(".") + 1)
    }

    @SuppressLint("Range")
    fun nameFromUri(context: Context, uri: Uri): String {
        var result: String? = null
        // Only content URIs are queried. For other schemes, or when no row or name comes back, the
        // path fallback below runs.
        if (uri.scheme.equals("content", false)) {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("_display_name"))
                }
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.path!!
            // For example "/storage/x/song.mp3" gives "song.mp3"; a path with no slash is returned
            // whole.
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    fun pathFromUri(context: Context, uri: Uri): String {
        val columnIdentifier = "_data"
        val columns = arrayOf(columnIdentifier)
        val cursor = context.getContentResolver().query(uri, columns, null, null, null)
        // A null cursor, an empty cursor or a null column value all give an empty string.
        if (cursor == null) {
            return ""
        } else {
            try {
                val columnIndex = cursor.getColumnIndexOrThrow(columnIdentifier)
                val filePath: String? = if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
                return filePath ?: ""
            } finally {
                cursor.close()
            }
        }
    }
}
