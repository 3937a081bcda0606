/*
 * Sealed browser action type; its one case carries a URL string.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel

sealed class WebBrowserAction {
    data class GetUrlVideo(val url: String) : WebBrowserAction()
}
