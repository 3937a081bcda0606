/*
 * Passes browser URLs to YoutubeDLHandler and gathers the returned video info into
 * WebBrowserState. processAction drops a URL equal to the last one seen and looks up only URLs
 * containing "watch". Its callback posts two events, which onEventTriggered turns into new state.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel

import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.util.youtubedll.YoutubeDLHandler

import timber.log.Timber

class WebBrowserViewModel(private val youtubeDLHandle: YoutubeDLHandler) : BaseViewModel<WebBrowserState, WebBrowserEvent, WebBrowserAction>() {
    private val TAG = "WebBrowserViewModel"
    private var lastUrl = ""

    override fun initState(): WebBrowserState = WebBrowserState()

    override fun onEventTriggered(event: WebBrowserEvent) {
        when (event) {
            is WebBrowserEvent.UpdateListVideoCast -> setState(
                viewState.value.copy(
                    listVideoCast = viewState.value.listVideoCast.map { it }.toMutableList()
                        .apply {
                            add(event.videoInfo)
                        }
                )
            )

            is WebBrowserEvent.UpdateUrlCurrent -> setState(
                viewState.value.copy(
                    urlCurrent = event.urlCurrent
                )
            )
        }
    }

    override fun processAction(action: WebBrowserAction) {
        when (action) {
            is WebBrowserAction.GetUrlVideo -> {
                // Only back-to-back repeats are skipped, so the sequence A, B, A requests A twice
                // and can append its video twice.
                if (action.url != lastUrl) {
                    Timber.tag(TAG)
                    Timber.d(action.url)
                    // Updated before the "watch" check, so URLs that are not looked up still count
                    // as the last one seen.
                    lastUrl = action.url
                    if (action.url.contains("watch"))
                        youtubeDLHandle.requestInfo(action.url) {
                            // A null result posts nothing, so state is left unchanged.
                            it?.let { videoInfo ->
                                Timber.tag(TAG)
                                Timber.d(videoInfo.toString())
                                postEvent(WebBrowserEvent.UpdateListVideoCast(videoInfo))
                                // Posted after the video event, so urlCurrent changes only when a
                                // lookup succeeds.
                                postEvent(WebBrowserEvent.UpdateUrlCurrent(action.url))
                            }
                        }
                }
            }
        }
    }
}
