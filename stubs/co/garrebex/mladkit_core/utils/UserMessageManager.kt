// Stand-in for the in-house UMP consent helper (co.garrebex.mladkit_core over Google UMP, not served):
// consent is never required here, so the form is never shown and onSuccess runs at once.
package co.garrebex.mladkit_core.utils

import android.app.Activity

object UserMessageManager {
    class ErrorData(val code: Int, val message: String) {
        fun toMap(): Map<String, Any?> = mapOf("code" to code, "message" to message)
    }

    /** Set by a run to make the consent request fail with this error; null lets it succeed. */
    @Volatile var error: ErrorData? = null

    fun requestConsentForm(
        activity: Activity?,
        testHashedDeviceIds: List<String>,
        debugGeography: Int,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        val failure = error
        if (failure != null) onError(failure) else onSuccess()
    }
}
