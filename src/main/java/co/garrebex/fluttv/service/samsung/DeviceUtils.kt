/*
 * Probes a host's HTTP API on port 8001 with one shared OkHttp client. isPort8001Alive reports
 * whether a GET of /api/v2/ answers 200, and getMACAddress reads the device object from the JSON
 * of that same response. Both make a blocking call inside withTimeout(3000), so the client's 2000
 * ms call timeout is what usually ends a slow request.
 */
package co.garrebex.fluttv.service.samsung

import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

object DeviceUtils {
    /**
     * Shared by both probes. callTimeout caps the whole exchange, from connecting to reading the
     * body, at 2000 ms.
     */
    private val client =
        OkHttpClient.Builder().apply {
            connectTimeout(2000, TimeUnit.MILLISECONDS)
            readTimeout(2000, TimeUnit.MILLISECONDS)
            writeTimeout(3000, TimeUnit.MILLISECONDS)
            callTimeout(2000, TimeUnit.MILLISECONDS)
        }.build()


    /**
     * A request that fails to connect or times out (an IOException) gives false.
     */
    suspend fun isPort8001Alive(address: String): Boolean = withTimeout(3000) {
        try {
            val url = "http://$address:8001/api/v2/"
            val request = Request.Builder().apply {
                url(url)
                addHeader("Content-Type", "application/json")
                addHeader("Accept", "*/*")
            }.build()

            // use closes the response. Any other status, such as 404 or 500, gives false.
            client.newCall(request).execute().use { it.code == 200 }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Unknown keys in the reply are skipped, so extra fields don't make decoding fail.
     */
    val jsonBuilder = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }


    suspend fun getMACAddress(address: String): Pair<String, String> = withTimeout(3000) {
        try {
            val url = "http://$address:8001/api/v2/"
            val request = Request.Builder().apply {
                url(url)
                addHeader("Content-Type", "application/json")
                addHeader("Accept", "*/*")
            }.build()

            val response = client.newCall(request).execute()
            val responseBody = response.body?.string()
            if (responseBody != null) {
                val jsonElement = jsonBuilder.decodeFromString(JsonElement.serializer(), responseBody)
                val jsonObject = jsonElement.jsonObject
                val deviceInfo = jsonObject["device"]
                // If the JSON has no device object, the safe call yields null, and toString turns
                // it into the text "null". A device object without wifiMac makes getValue throw,
                // which the catch below turns into an empty pair.
                val wifiMac = deviceInfo?.let { it.jsonObject.getValue("wifiMac").jsonPrimitive.content }.toString()
                val networkType = deviceInfo?.let { it.jsonObject.getValue("networkType").jsonPrimitive.content }.toString()
                return@withTimeout Pair(wifiMac, networkType)
            } else {
                return@withTimeout Pair("", "")
            }
        } catch (e: Exception) {
            return@withTimeout Pair("", "")
        }
    }
}
