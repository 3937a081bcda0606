package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.connectmanager.ConnectSDKService_Factory
import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp_Factory
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase_Factory
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress

/** Serves one page on this machine; returns the address of the server. */
fun servePage(path: String, body: String): String {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext(path) { exchange ->
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}"
}

/**
 * The use case as the factories join it (use case, repository, ConnectSDKService) over a TV layer
 * that only records the media it is asked to play and the volumes it is asked to set.
 */
fun castUseCase(context: Context, played: MutableList<Community.PlayMediaRequest>, volumes: MutableList<Community.VolumeRequest> = mutableListOf()): ConnectSDKUseCase {
    val sdk = Proxy.newProxyInstance(ConnectSDK::class.java.classLoader, arrayOf(ConnectSDK::class.java)) { _, method, args ->
        if (method.name == "playMedia" && args[0] is Community.PlayMediaRequest) played.add(args[0] as Community.PlayMediaRequest)
        if (method.name == "setVolume") volumes.add(args[0] as Community.VolumeRequest)
        if (method.returnType == Community.ApiResult::class.java) Community.ApiResult(true) else null
    } as ConnectSDK
    val service = ConnectSDKService_Factory.newInstance(context, sdk)
    return ConnectSDKUseCase_Factory.newInstance(ConnectSDKRepositoryImp_Factory.newInstance(service))
}
