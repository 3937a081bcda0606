package app.firetv

import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import org.json.JSONObject

/**
 * The app's Fire TV request builders, used by the screens and the widget. The R8-merged library code
 * that shared this class in the build is kept apart in FireTvRemoteMerged.kt.
 */
class FireTvRemote {
    companion object {
        // Key action JSON templates
        @JvmStatic
        fun createDpadLeftRequest() = MLFTVAction(
            pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_left",
            params = buildKeyActionJson(MLFireTVActionKey.DOWN_UP)
        )

        /**
         * When String.format fills the %S host placeholder, the capital S upper-cases the inserted
         * text.
         */
        @JvmStatic
        fun createDpadRightRequest() = MLFTVAction(
            pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_right",
            params = buildKeyActionJson(MLFireTVActionKey.DOWN_UP)
        )

        @JvmStatic
        fun createHomeRequest() = MLFTVAction(
            pathNotIP = "https://%S:8080/v1/FireTV?action=home",
            params = buildKeyActionJson(MLFireTVActionKey.DOWN_UP)
        )

        /**
         * DOWN_UP gives null, so the three requests above carry no body. Any other action sends
         * {"keyActionType": value}.
         */
        @JvmStatic
        fun buildKeyActionJson(action: MLFireTVActionKey): JSONObject? {
            return if (action == MLFireTVActionKey.DOWN_UP) null else JSONObject().put("keyActionType", action.value)
        }
    }
}

