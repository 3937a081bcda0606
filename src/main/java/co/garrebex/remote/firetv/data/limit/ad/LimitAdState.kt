/*
 * UI state that holds whether the limit dialog is visible.
 */
package co.garrebex.remote.firetv.data.limit.ad

data class LimitAdState(
    val isLimit: Boolean = false,
    val isShowDialog: Boolean = false
)
