package co.garrebex.remote.firetv.connectmanager

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionType
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import co.garrebex.remote.firetv.WAIT_SECONDS
import co.garrebex.remote.firetv.awaitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import standin.firetv.FireTvStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FireTVApiServiceTest {
    private val tv = Device("Living room", FireTvStandIn.host, DeviceType.FIRETV)
    /**
     * Volatile because the recording thread writes it inside the shadowed source and the test
     * thread reads it in aDroppedVoiceSocketStopsTheMicrophone.
     */
    @Volatile private var microphone: Thread? = null

    companion object {
        // A loopback address of its own, so that another run on this machine can't hold the TV's ports.
        @BeforeClass
        @JvmStatic
        fun pickAddress() {
            System.setProperty("firetv.standin.host", "127.0.0.${(2..250).random()}")
        }
    }

    @Before
    fun setUp() {
        FireTvStandIn.start()
        FireTvStandIn.reset()
    }

    private fun waitFor(state: MLFTVStatus) {
        awaitUntil("the service is $state") { FireTVApiService.mlFireTVState.value == state }
    }

    private fun pair(pin: (String) -> String): Pair<Boolean, String?> {
        FireTVApiService.on(tv, null)
        waitFor(MLFTVStatus.PAIRING)
        val shown = FireTvStandIn.shownPin!!
        val result = CompletableFuture<Pair<Boolean, String?>>()
        FireTVApiService.verifyCode(pin(shown)) { ok, data -> result.complete(ok to data) }
        // Throws TimeoutException if verifyCode never calls back within WAIT_SECONDS.
        return result.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS)
    }

    private fun send(action: MLFTVAction): Pair<Boolean, String?> {
        val result = CompletableFuture<Pair<Boolean, String?>>()
        FireTVApiService.sendAction(action) { ok, data -> result.complete(ok to data) }
        return result.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS)
    }

    @Test
    fun pairingKeepsTheCertificateAndTheNextConnectionNeedsNoPin() {
        assertTrue(pair { it }.first)
        waitFor(MLFTVStatus.CONNECTED)
        val certificate: MLFireTVCertificate = FireTVApiService.MLFireTVRemote?.certificate!!
        assertTrue(certificate.clientToken.isNotEmpty())

        // Cleared so that the check below sees only the requests of the second connection.
        FireTvStandIn.received.clear()
        val connected = CompletableFuture<Boolean>()
        // A new certificate is built from the kept apiKey and clientToken. The callback's Boolean
        // reports whether that connection succeeded.
        FireTVApiService.on(tv, MLFireTVCertificate(certificate.apiKey, certificate.clientToken)) { connected.complete(it) }
        assertTrue(connected.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS))
        waitFor(MLFTVStatus.CONNECTED)
        assertTrue(FireTvStandIn.received.none { it.path.contains("/pin/") })
    }

    @Test
    fun wrongPinFailsAndLeavesTheTvUnpaired() {
        // A wrong PIN reports false and gives no data.
        assertEquals(false to null, pair { "0000" })
        waitFor(MLFTVStatus.NOT_CONNECT)
        // Without pairing, even a plain GET of the app list fails.
        assertFalse(send(MLFTVAction("https://%S:8080/v1/FireTV/apps", "GET")).first)
    }

    @Test
    fun keysTextAppsAndMediaReachTheTv() {
        pair { it }
        waitFor(MLFTVStatus.CONNECTED)
        val apps = send(MLFTVAction("https://%S:8080/v1/FireTV/apps", "GET"))
        assertTrue(apps.first)
        assertTrue(apps.second!!.contains("\"appId\":\"com.netflix.ninja\""))

        // Cleared so the received list holds exactly the four actions below, in the order they
        // were sent.
        FireTvStandIn.received.clear()
        assertTrue(send(MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_left",
            params = JSONObject().put("keyActionType", "keyDown"))).first)
        assertTrue(send(MLFTVAction("https://%S:8080/v1/FireTV/text", params = JSONObject().put("text", "hi"))).first)
        assertTrue(send(MLFTVAction("https://%S:8080/v1/FireTV/app/com.netflix.ninja")).first)
        assertTrue(send(MLFTVAction("https://%S:8080/v1/media?action=play")).first)
        // Actions sent without params have an empty body, which is why two of the expected lines
        // end in a space.
        val got = FireTvStandIn.received.map { "${it.method} ${it.path} ${it.body}" }
        assertEquals(listOf(
            "POST /v1/FireTV?action=dpad_left {\"keyActionType\":\"keyDown\"}",
            "POST /v1/FireTV/text {\"text\":\"hi\"}",
            "POST /v1/FireTV/app/com.netflix.ninja ",
            "POST /v1/media?action=play "
        ), got)
        assertEquals("com.netflix.ninja", FireTvStandIn.foregroundApp)
        // Requests made after pairing carry the client token.
        assertNotNull(FireTvStandIn.received.first().clientToken)
    }

    /** Starts a voice command on a paired TV and waits until it gets audio; [microphone] is the thread that records. */
    private fun startVoice() {
        // The microphone gives 10 ms of 16 kHz 16-bit audio per read.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                microphone = Thread.currentThread()
                Thread.sleep(10)
                // Each read returns at most 320 bytes: 16,000 samples a second times 2 bytes times
                // 0.01 s gives 320.
                return minOf(size, 320)
            }
        })
        pair { it }
        waitFor(MLFTVStatus.CONNECTED)
        assertTrue(send(MLFTVAction("https://%S:8080/v1/FireTV/voiceCommand?action=start",
            checker = MLFireTVActionType.START_VOICE_COMMAND)).first)
        // 3200 bytes is ten reads of 320 bytes each.
        awaitUntil("the TV got 100 ms of voice") { FireTvStandIn.voiceBytes.get() >= 3200 }
    }

    @Test
    fun voiceCommandStreamsTheMicrophoneUntilStopped() {
        startVoice()
        assertTrue(send(MLFTVAction("https://%S:8080/v1/FireTV/voiceCommand?action=stop",
            checker = MLFireTVActionType.STOP_VOICE_COMMAND)).first)
        awaitUntil("the voice stream closed") { !FireTvStandIn.voiceOpen }
    }

    @Test
    fun aDroppedVoiceSocketStopsTheMicrophone() {
        startVoice()
        FireTvStandIn.dropVoice = true
        // If no read has happened yet, microphone is null and the check yields null rather than
        // false, so the wait goes on until a recording thread exists and has ended.
        awaitUntil("the microphone stopped") { microphone?.isAlive == false }
    }
}
