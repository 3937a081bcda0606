/*
 * Sends control requests to a Sony TV over HTTP. configService builds a Retrofit client for one
 * TV, and each suspend method wraps its arguments in a JSON-RPC envelope through rpc and posts it
 * under sony/. A key press takes two steps: keyCommand fetches the TV's table of key names and
 * codes, which stays cached in remoteCodes until the next configService, then posts the matching
 * code as a SOAP envelope to the IRCC endpoint. client is lateinit, so configService must run
 * before any call. The one shared instance holds both the client and the cache, so configuring it
 * for another TV replaces both.
 */
package co.garrebex.fluttv.service.sony.network

import co.garrebex.fluttv.service.sony.data.SonyCommand
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

/** The reply of appControl getApplicationList: one list of apps (title, uri, icon). */
data class SonyAppList(val result: List<List<Map<String, Any?>?>>? = null)

/**
 * Each method is a POST relative to the base URL; the service argument of call picks the endpoint,
 * so "system" posts to sony/system.
 */
interface SonyClient {
    @POST("sony/{service}")
    suspend fun call(@Path("service") service: String, @Body body: JsonObject): Response<ResponseBody>

    @POST("sony/appControl")
    suspend fun applicationList(@Body body: JsonObject): Response<SonyAppList>

    /**
     * The SOAPACTION header names the IRCC action; the body carries the code that keyCommand
     * builds.
     */
    @Headers("SOAPACTION: \"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
    @POST("sony/ircc")
    suspend fun ircc(@Body body: RequestBody): Response<ResponseBody>
}

/** Sony TV REST API (JSON-RPC under /sony/, IR codes over IRCC), authenticated by the pre-shared key. */
class SonyService private constructor() {
    private lateinit var client: SonyClient
    /**
     * A null value makes the next keyCommand fetch the table again.
     */
    private var remoteCodes: Map<String, String>? = null

    fun configService(baseUrl: String, preSharedKey: String?) {
        val http = OkHttpClient.Builder()
            .connectTimeout(2000, TimeUnit.MILLISECONDS)
            .readTimeout(2000, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // A null key sends no X-Auth-PSK header at all.
                if (preSharedKey != null) request.header("X-Auth-PSK", preSharedKey)
                chain.proceed(request.build())
            }
            .build()
        // Retrofit requires a base URL that ends in a slash, so one is appended to baseUrl.
        client = Retrofit.Builder().baseUrl("$baseUrl/").client(http)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SonyClient::class.java)
        remoteCodes = null
    }

    /**
     * The vararg params become a JSON array. For example, rpc("setTextForm", "hi") gives
     * {"method":"setTextForm","params":["hi"],"id":1,"version":"1.0"}, and a call with no params
     * sends an empty array.
     */
    private fun rpc(method: String, vararg params: Any): JsonObject = Gson().toJsonTree(
        mapOf("method" to method, "params" to params.toList(), "id" to 1, "version" to "1.0"),
    ).asJsonObject

    suspend fun setPowerStatus(on: Boolean) = client.call("system", rpc("setPowerStatus", mapOf("status" to on)))

    suspend fun getSonyApp() = client.applicationList(rpc("getApplicationList"))

    suspend fun launchApp(uri: String) = client.call("appControl", rpc("setActiveApp", mapOf("uri" to uri)))

    suspend fun sendText(text: String) = client.call("appControl", rpc("setTextForm", text))

    /** Sends the key's IR code; the codes come from the TV's getRemoteControllerInfo, asked once a configuration. */
    suspend fun keyCommand(command: SonyCommand): Response<ResponseBody> {
        // The reply's result array must hold the key list at index 1, with each entry an object
        // that has a name and a value; a missing body or any other shape throws.
        val codes = remoteCodes ?: client.call("system", rpc("getRemoteControllerInfo")).body()!!.string().let { body ->
            val keys = JsonParser.parseString(body).asJsonObject.getAsJsonArray("result")[1] as JsonArray
            keys.associate { it.asJsonObject["name"].asString to it.asJsonObject["value"].asString }
        }.also { remoteCodes = it }
        // command.name is the enum constant's name, such as VolumeUp, and must match the TV's own
        // key name exactly.
        val code = codes[command.name] ?: throw IllegalArgumentException("The TV has no key ${command.name}")
        val envelope = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>$code</IRCCCode></u:X_SendIRCC>" +
            "</s:Body></s:Envelope>"
        return client.ircc(envelope.toRequestBody("text/xml; charset=UTF-8".toMediaType()))
    }

    companion object {
        val instance: SonyService by lazy { SonyService() }
    }
}
