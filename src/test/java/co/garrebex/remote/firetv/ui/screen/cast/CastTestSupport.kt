package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.connectmanager.ConnectSDKService_Factory
import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp_Factory
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase_Factory
import com.connectsdk.discovery.DiscoveryManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.StateFlow
import standin.firetv.FireTvStandIn
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/** Serves files (path to bytes) on this machine and keeps the paths asked for. */
class ServedFiles(files: Map<String, ByteArray>) {
    val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            val bytes = files[exchange.requestURI.path]
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (bytes != null) it.write(bytes) }
        }
        start()
    }
    val address = "http://127.0.0.1:${server.address.port}"
}

/** Serves one page on this machine; returns the address of the server. */
fun servePage(path: String, body: String): String = ServedFiles(mapOf(path to body.toByteArray())).address

fun sha256(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

/** Whether the stand-in TV's receiver app was started [count] times and has fetched the last cast's media. */
fun castFetched(count: Int) = FireTvStandIn.casts.size == count && FireTvStandIn.casts.last().size != null

/** Waits until the stand-in TV's receiver app was started [count] times and fetched the last cast's media; returns that cast. */
fun awaitCast(count: Int): FireTvStandIn.Cast {
    awaitUntil("the TV's receiver app started $count times and fetched the media (starts: ${FireTvStandIn.casts.map { it.media }})") {
        castFetched(count)
    }
    return FireTvStandIn.casts.last()
}

/**
 * The stand-in TV's address for the tests that discover it: a loopback address of its own, so that another run on this
 * machine can't hold the TV's ports, and one for the whole process, since the TV layer's discovery keeps the devices it
 * found for the life of the process.
 */
val discoveredTvHost = "127.0.0.${(2..250).random()}"

/**
 * The use case as the factories join it (use case, repository, ConnectSDKService) over the app's own TV layer, which
 * has found and connected the stand-in Fire TV.
 */
fun castUseCase(context: Context): ConnectSDKUseCase {
    FireTvStandIn.stop()
    System.setProperty("firetv.standin.host", discoveredTvHost)
    FireTvStandIn.start()
    FireTvStandIn.reset()
    System.setProperty(DiscoveryManager.HOSTS_SETTING, FireTvStandIn.host)
    val service = ConnectSDKService_Factory.newInstance(context, ConnectSDKProvider.provideConnectSDK(context, null))
    service.discover()
    @Suppress("UNCHECKED_CAST")
    val found = service.getDeviceFound() as StateFlow<List<Device>>
    awaitUntil("the stand-in TV is found") { found.value.any { it.address == FireTvStandIn.host } }
    service.stopDiscover()
    service.connectDevice(found.value.first { it.address == FireTvStandIn.host })
    @Suppress("UNCHECKED_CAST")
    val connected = service.deviceConnected() as StateFlow<Device?>
    awaitUntil("the stand-in TV is connected") { connected.value != null }
    return ConnectSDKUseCase_Factory.newInstance(ConnectSDKRepositoryImp_Factory.newInstance(service))
}
