/*
 * Builds the fixed menu of six cast functions. Each entry pairs a CastType with a string resource
 * for its label and a drawable for its icon. Grid cells pick entries by position, so the order
 * here is the order on screen.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import androidx.compose.runtime.Composable
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.cast.CastType
import co.garrebex.remote.firetv.data.cast.FunctionData

/**
 * This is marked composable but calls no composables and reads no state. Each call builds a new
 * ArrayList, so a caller that needs the same instance across recompositions has to remember it.
 */
@Composable
fun createListCast(): List<FunctionData> {
    val listCast =
        arrayListOf(
            FunctionData(
                CastType.IMAGE,
                R.string.image_item,
                R.drawable.ic_image,
            ),
            FunctionData(
                CastType.VIDEO,
                R.string.video_item,
                R.drawable.ic_video,
            ),
            FunctionData(
                CastType.SCREEN_MIRRORING,
                R.string.screen_mirroring_item,
                R.drawable.ic_screen_mirroring,
            ),
            FunctionData(
                CastType.MUSIC,
                R.string.music_item,
                R.drawable.ic_music,
            ),
            FunctionData(
                CastType.ONLINE_IMAGE,
                R.string.online_image,
                R.drawable.ic_online_image,
            ),
            FunctionData(
                CastType.IPTV,
                R.string.iptv,
                R.drawable.ic_iptv,
            ),
        )

    return listCast
}
