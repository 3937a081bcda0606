/*
 * Three view states: success, loading, or an error that carries a message.
 */
package co.garrebex.remote.firetv.data.model

sealed class ViewStatus {
    object Success : ViewStatus()
    object Loading : ViewStatus()
    class Error(val errorMsg: String) : ViewStatus()
}
