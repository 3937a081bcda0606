/*
 * Closed set of home-screen inputs, each carrying a page index, search text, or nothing for the
 * guideline flag.
 */
package co.garrebex.remote.firetv.ui.screen.home

sealed class HomeAction {
    data class PageCurrenAction(val pageCurrent: Int) : HomeAction()
    data class Search(val searchText: String) : HomeAction()
    object SaveAlexaGuidelineNotShowAgain : HomeAction()
}
