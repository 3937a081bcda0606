/*
 * Builds the Retrofit client for Vizio SmartCast requests. configService makes an OkHttp client
 * for one TV and creates the VizioClient, which callers read through vizioClient. An interceptor
 * adds the AUTH header to every request when a token was given. vizioClient is lateinit, so
 * reading it before configService throws, and each configService call replaces the client in the
 * one shared instance.
 */
package co.garrebex.fluttv.service.vizio.network

import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.PairingStartResponse
import co.garrebex.fluttv.service.vizio.data.StartRequest
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.PUT
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/** The Vizio SmartCast REST calls (HTTPS on the TV's port 7345). */
interface VizioClient {
    /**
     * pairing/start returns the PAIRING_REQ_TOKEN in ITEM, which the pair and cancel bodies send
     * back. All three calls share the StartRequest body.
     */
    @PUT("pairing/start")
    suspend fun pairingStart(@Body request: StartRequest): Response<PairingStartResponse>

    @PUT("pairing/pair")
    suspend fun pairingPair(@Body request: StartRequest): Response<ResponseBody>

    @PUT("pairing/cancel")
    suspend fun pairingCancel(@Body request: StartRequest): Response<ResponseBody>

    @PUT("key_command/")
    suspend fun keyCommand(@Body request: CommandRqt): Response<ResponseBody>

    @PUT("app/launch")
    suspend fun appLaunch(@Body request: AppVizioRequest): Response<ResponseBody>
}

/** Holds the client for the TV that configService last named; the TV's certificate is self-signed. */
class VizioService private constructor() {
    lateinit var vizioClient: VizioClient
        private set

    /**
     * A null authToken sends no AUTH header. The token is fixed into the client, so using a new
     * token needs another configService call.
     */
    fun configService(baseUrl: String, authToken: String?) {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
        // Both timeouts are 2 seconds, so an unreachable TV fails a call quickly.
        val client = OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .connectTimeout(2000, TimeUnit.MILLISECONDS)
            .readTimeout(2000, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (authToken != null) request.header("AUTH", authToken)
                chain.proceed(request.build())
            }
            .build()
        vizioClient = Retrofit.Builder().baseUrl("$baseUrl/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(VizioClient::class.java)
    }

    companion object {
        val instance: VizioService by lazy { VizioService() }
    }
}
