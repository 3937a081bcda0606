package co.garrebex.remote.firetv.ui.screen.browser.viewmodel

/**
 * Events for the browser screen. UpdateUrlCurrent carries the newly current page address.
 */
sealed class WebBrowserEvent {
    data class UpdateUrlCurrent(val urlCurrent: String) : WebBrowserEvent()
}
