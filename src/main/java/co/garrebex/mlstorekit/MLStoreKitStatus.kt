package co.garrebex.mlstorekit

/**
 * Whether the billing connection is ready, and the message of the last failure.
 */
class MLStoreKitStatus {
    private var readyToUse = false

    var errMsg: String? = null
        private set

    fun isValid(): Boolean = readyToUse

    fun setReadyToUse() {
        readyToUse = true
        errMsg = null
    }

    fun setErrorMsg(message: String) {
        readyToUse = false
        errMsg = message
    }
}
