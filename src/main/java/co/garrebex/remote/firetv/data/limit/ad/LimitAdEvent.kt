/*
 * Event that sets whether the limit dialog is shown.
 */
package co.garrebex.remote.firetv.data.limit.ad

sealed class LimitAdEvent {
    data class ShowDialog(val isShowDialog: Boolean = false) : LimitAdEvent()
}
