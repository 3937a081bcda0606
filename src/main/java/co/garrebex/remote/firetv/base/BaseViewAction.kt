/*
 * Sealed view actions that show or hide loading, or show a message dialog.
 */
package co.garrebex.remote.firetv.base

sealed class BaseViewAction {

    data object ShowLoading : BaseViewAction()

    data object HideLoading : BaseViewAction()

    data class ShowDialog(val msg: String) : BaseViewAction()
}
