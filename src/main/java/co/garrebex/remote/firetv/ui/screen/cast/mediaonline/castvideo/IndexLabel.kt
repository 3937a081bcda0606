/*
 * Builds grid item keys from the item index, so 0 becomes "0".
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

internal object IndexLabel : Function1<Int, String> {
    override fun invoke(it: Int): String = it.toString()
}
