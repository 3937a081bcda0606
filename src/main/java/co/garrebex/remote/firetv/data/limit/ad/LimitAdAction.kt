/*
 * Actions that count toward showing ads, plus closing the limit dialog.
 */
package co.garrebex.remote.firetv.data.limit.ad

sealed class LimitAdAction {
    object RemotePressed: LimitAdAction()
    object CastPressed: LimitAdAction()
    object BottomBarPressed: LimitAdAction()

    object DialogLimitClose: LimitAdAction()
}
