/*
 * Talks to one device at ip over HTTP requests and a WebSocket, both sent through a single OkHttp
 * client. sendAction turns an MLFTVAction into a request via request(), which adds the
 * certificate's API key, or the fixed default, and a non-empty client token as headers; it then
 * enqueues the request and reports through IMLFireTVResult. A VERIFY response's description field
 * becomes the stored client token, which later requests and sockets carry. A successful
 * START_VOICE_COMMAND opens a socket on port 9090 that streams microphone buffers, and
 * STOP_VOICE_COMMAND stops recording and cancels that socket before its own request goes out.
 */
package co.garrebex.fluttv.service.firetvNewAPI

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import android.util.Log

import okio.ByteString.Companion.toByteString

import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import org.json.JSONException
import org.json.JSONObject

open class MLFireTVRemote(val ip: String) {
    /**
     * One client serves both HTTP calls and the voice WebSocket, so both use the TLS settings from
     * ignoreAllSSLErrors.
     */
    internal val client = OkHttpClient.Builder().ignoreAllSSLErrors().build()
    /**
     * Null until a VERIFY succeeds or a caller sets it; while it is null, headers fall back to the
     * default API key and omit the client token.
     */
    var certificate : MLFireTVCertificate? = null
    /**
     * Starts at NOT_CONNECT; the private setter means only this class can change it.
     */
    var status: MLFTVStatus = MLFTVStatus.NOT_CONNECT
        private set
    /**
     * Current voice WebSocket; each startVoiceCommand replaces it, and stopVoiceCommand cancels it
     * but leaves the reference in place.
     */
    internal var socket : WebSocket? = null

    /**
     * After this, requests send the default API key and no client token.
     */
    fun cleanCertificate() {
        this.certificate = null
    }

    fun sendAction(action: MLFTVAction, finished: IMLFireTVResult? = null) {
        Log.e("FireTVDebug", "${action.checker}")
        // Recording stops and the socket is cancelled before the stop request is sent, not after
        // its response arrives.
        if (action.checker == MLFireTVActionType.STOP_VOICE_COMMAND) {
            stopVoiceCommand(this)
        }
        Log.e("FireTVDebug", "End")
        // enqueue runs the call on OkHttp's dispatcher threads, so finished is called off the
        // caller's thread.
        this.client.newCall(request(this, action)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure reports (null, false) for every action type.
                finished?.finished(null, false)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once here and is null when the response has none.
                val body = response.body?.string()
                if (action.checker == MLFireTVActionType.VERIFY) {
                    try {
                        // A body that is not a JSON object, or one without description, throws
                        // JSONException, which reports (null, false); an empty token leaves the
                        // certificate untouched and reports false.
                        val certificate = verifyCertificate(this@MLFireTVRemote, JSONObject(body))
                        if (certificate.isNotEmpty()) {
                            // Keeps an existing apiKey and replaces only the token; with no
                            // certificate, a new one holding the default key is created.
                            val nCertificate = this@MLFireTVRemote.certificate ?: MLFireTVCertificate()
                            nCertificate.clientToken = certificate
                            this@MLFireTVRemote.certificate = nCertificate
                        }
                        finished?.finished(body, certificate.isNotEmpty())
                    } catch (e: JSONException) {
                        finished?.finished(null, false)
                    }
                } else {
                    // Only 200 and 201 count as success; a 204, for example, reports false even
                    // though it is a 2xx code.
                    val isSuccessful = response.code == 200 || response.code == 201
                    if (isSuccessful == true && action.checker == MLFireTVActionType.START_VOICE_COMMAND) {
                        // The socket opens only after the start request succeeded, so a failed
                        // start never touches the microphone.
                        startVoiceCommand(this@MLFireTVRemote)
                    }
                    finished?.finished(body, isSuccessful)
                }
            }
        })
    }

}

/**
 * Opens wss on port 9090 of the same ip with the same key and token headers as request();
 * newWebSocket connects asynchronously and reports through webSocketListener.
 */
private fun createSocket(remote: MLFireTVRemote, webSocketListener: WebSocketListener): WebSocket {
    val request = Request.Builder()
    request.url("wss://${remote.ip}:9090")
    val apiKey = remote?.certificate?.apiKey ?: "0987654321"
    request.addHeader("x-api-key", apiKey)
    val clientToken = remote?.certificate?.clientToken ?: ""
    if (clientToken.isNotEmpty()) {
        request.addHeader("x-client-token", clientToken)
    }
    return remote.client.newWebSocket(request.build(), webSocketListener)
}
// Accepts any server certificate and any host name.
private fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    // The same trust manager goes into the SSLContext and into sslSocketFactory, because OkHttp
    // takes it separately for certificate chain handling.
    val naiveTrustManager = object : X509TrustManager {
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) = Unit
        override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) = Unit
    }

    // Null key managers in init mean no client certificate is offered during the handshake.
    val insecureSocketFactory = SSLContext.getInstance("TLSv1.2").apply {
        val trustAllCerts = arrayOf<TrustManager>(naiveTrustManager)
        init(null, trustAllCerts, SecureRandom())
    }.socketFactory
    sslSocketFactory(insecureSocketFactory, naiveTrustManager)
    hostnameVerifier(HostnameVerifier { hostname, session -> true })
    return this
}
private fun request(remote: MLFireTVRemote, action: MLFTVAction): Request {
    val url = String.format(action.pathNotIP, remote.ip)
    val request = Request.Builder()
    request.url(url)
    val apiKey = remote?.certificate?.apiKey ?: "0987654321"
    request.addHeader("x-api-key", apiKey)
    request.addHeader("Content-Type", "text/plain")
    var params = ""
    val clientToken = remote?.certificate?.clientToken ?: ""
    if (clientToken.isNotEmpty()) {
        request.addHeader("x-client-token", clientToken)
    }
    // Only POST gets a body, taken from params.toString() or an empty string; every other method
    // keeps the builder's default GET, whatever action.method says.
    if (action.method == "POST") {
        params = action.params?.toString() ?: ""
        // The body has no media type of its own, so the Content-Type header set above is the one
        // sent.
        request.method(action.method, params.toRequestBody(null))
    }
    return request.build()
}
/**
 * Recording begins only in onOpen, so no audio is captured until the socket has connected.
 */
private fun startVoiceCommand(remote: MLFireTVRemote) {
    val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            MLMicrophoneRecord.instance.startListening(object : MLBufferRecordHandler {
                override fun onRead(data: ByteArray) {
                    // Empty buffers are skipped, and buffers that arrive while socket is null are
                    // dropped.
                    if (data.size == 0) {
                        return
                    }
                    // remote.socket is read on each buffer, so audio goes to whichever socket is
                    // current at that moment.
                    val s = remote.socket ?: return
                    s.send(data.toByteString())
                }
            })
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The identity check stops a stale socket's failure from ending recording that a newer
            // socket started.
            if (remote.socket === webSocket) {
                MLMicrophoneRecord.instance.stopListening()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (remote.socket === webSocket) {
                MLMicrophoneRecord.instance.stopListening()
            }
        }
    }
    // The reference is set as soon as newWebSocket returns, and the listener's identity checks
    // compare against it.
    remote.socket = createSocket(remote, webSocketListener)
}

/**
 * Stops recording even when no socket exists; cancel drops the connection at once, without a close
 * handshake.
 */
private fun stopVoiceCommand(remote: MLFireTVRemote) {
    MLMicrophoneRecord.instance.stopListening()
    val s = remote.socket ?: return
    s.cancel()
}
/**
 * getString throws JSONException when description is absent, and sendAction catches it.
 */
private fun verifyCertificate(remote: MLFireTVRemote, data: JSONObject?): String {
    return data?.getString("description") ?: ""
}
