package co.garrebex.fluttv.service.vizio.data

import co.garrebex.fluttv.community.Channel
import com.google.gson.annotations.SerializedName

/** Body of PUT /pairing/{start,pair,cancel}; null fields are left out. */
data class StartRequest(
    @SerializedName("DEVICE_NAME") val deviceName: String? = null,
    @SerializedName("DEVICE_ID") val deviceId: String? = null,
    @SerializedName("CHALLENGE_TYPE") val challengeType: Int? = null,
    @SerializedName("RESPONSE_VALUE") val responseValue: String? = null,
    @SerializedName("PAIRING_REQ_TOKEN") val pairingReqToken: Int? = null,
)

/** Reply of PUT /pairing/start. */
data class PairingStartResponse(
    @SerializedName("STATUS") val sTATUS: Status? = null,
    @SerializedName("ITEM") val iTEM: Item? = null,
) {
    data class Status(@SerializedName("RESULT") val result: String? = null, @SerializedName("DETAIL") val detail: String? = null)

    data class Item(@SerializedName("PAIRING_REQ_TOKEN") val pAIRINGREQTOKEN: Int? = null)
}

/** One key action of PUT /key_command/. */
data class KeyList(
    @SerializedName("ACTION") val codeSetType: String,
    @SerializedName("CODE") val code1: Int,
    @SerializedName("CODESET") val codeSet1: Int,
)

data class CommandRqt(@SerializedName("KEYLIST") val keyList: List<KeyList>)

/** The launch value of an app, as the availability list's app_type_payload holds it. */
data class AppValue(
    @SerializedName("NAME_SPACE") val nameSpace: Int? = null,
    @SerializedName("APP_ID") val appId: String? = null,
    @SerializedName("MESSAGE") val message: String? = null,
)

/** Body of PUT /app/launch. */
data class AppVizioRequest(@SerializedName("VALUE") val value: AppValue)

/** An entry of assets/vizio_apps.json. */
data class VizioApp(val id: String, val name: String, val icon: String? = null)

fun VizioApp.toChannel(): Channel = Channel(id, name, icon ?: "")

/** An entry of assets/vizio_apps_availability.json: how to launch the app of that id. */
data class AppAvailability(val id: String, val chipsets: Chipsets? = null) {
    data class Chipsets(@SerializedName("*") val x: List<Payload>? = null)

    data class Payload(@SerializedName("app_type_payload") val appTypePayload: String? = null)
}
