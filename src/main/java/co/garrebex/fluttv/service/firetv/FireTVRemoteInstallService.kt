/*
 * Keeps one process-wide discovery session for remote install services and runs commands against a
 * chosen service. initialize must come first: it stores a DiscoveryController holding the
 * application context, and startDiscovery and stopDiscovery act only when that controller exists,
 * otherwise they log an error. startDiscovery wires the shared listener and a service filter into
 * DiscoveryRegistry and binds through ServiceRegistrar; the listener then adds services to
 * discoveredDevices and removes them from it. Commands cast the service to TokenWrapper and submit
 * a RemoteCommandTask to its handler; the version check waits for the result, while installPackage
 * reports back through a callback.
 */
package co.garrebex.fluttv.service.firetv

import installtasks.ProductAsinRequest

import registrar.FireTVActivityFunction0

import registration.RegistrarHandle

import serviceconnection.FireTVProviderFunction0
import serviceconnection.FireTVSheetFunction0

import remoteinstall.DiscoveryController
import remoteinstall.DiscoveryListener
import remoteinstall.RemoteInstallService

import remoteinstallimpl.DiscoveryRegistry
import remoteinstallimpl.InstallFuture
import remoteinstallimpl.PackageVersionQuery
import remoteinstallimpl.RegistrarKey
import app.tokens.TokenWrapper

import servicecall.RemoteCommandTask

import timber.log.Timber

import android.content.Context
import android.util.Log

import platform.ServiceRegistrar

import java.util.concurrent.Future

object FireTVRemoteInstallService {
    /**
     * Null until the first initialize call sets it; later calls leave it as is, and its presence
     * gates startDiscovery and stopDiscovery.
     */
    private var controller: DiscoveryController? = null
    /**
     * Services reported by the listener, each held at most once by equals; getDiscoveredDevices
     * returns this same list, not a copy.
     */
    private val discoveredDevices = mutableListOf<RemoteInstallService>()
    private val discoveryListener =
        object : DiscoveryListener {
            override fun installServiceDiscovered(remoteInstallService: RemoteInstallService) {
                // A service reported twice is ignored, and losing a service that was never
                // recorded is a no-op.
                if (discoveredDevices.contains(remoteInstallService)) {
                    return
                }
                discoveredDevices.add(remoteInstallService)
                Timber.tag("FireTVRemoteInstallService").d("remoteInstallService discovered=$remoteInstallService")
            }

            override fun installServiceLost(remoteInstallService: RemoteInstallService) {
                if (!discoveredDevices.contains(remoteInstallService)) {
                    return
                }
                discoveredDevices.remove(remoteInstallService)
                Timber.tag("FireTVRemoteInstallService").d("remoteInstallService lost=$remoteInstallService")
            }

            // Failure is only logged; discoveredDevices keeps whatever it already held.
            override fun discoveryFailure() {
                Timber.e("Failed to discover devices")
            }
        }

    fun initialize(context: Context) {
        if (controller == null) {
            controller =
                DiscoveryController().apply {
                    // The application context is stored rather than the passed context, since this
                    // object lives as long as the process.
                    this.appContext = context.applicationContext
                }
            Timber.tag("FireTVRemoteInstallService").d("initialize Finished!")
        } else {
            Timber.tag("FireTVRemoteInstallService").d("initialize is already initialized")
        }
    }

    fun startDiscovery() {
        Timber.tag("FireTVRemoteInstallService").d("startDiscovery")
        controller?.apply {
            // Points the shared DiscoveryRegistry at this object's listener and a filter built
            // from the fixed service id string, then binds with the stored application context.
            DiscoveryRegistry.listener = discoveryListener
            DiscoveryRegistry.serviceFilter = FireTVProviderFunction0("amzn.wp.install")
            ServiceRegistrar.bind(this.appContext, DiscoveryRegistry.connectionCallback)
        } ?: Timber.e("Controller not initialized. Call initialize() first.")
    }

    fun stopDiscovery() {
        controller?.apply {
            // discoveredDevices is not emptied by stopDiscovery, so it keeps its last contents
            // after discovery ends.
            DiscoveryRegistry.listener = null
            // Shuts down the discovery adapter, then unbinds the platform connection.
            Log.i("P5.g", "shutdownAdapter - Init")
            if (DiscoveryRegistry.adapter != null) {
                Log.i("P5.g", "shutdownAdapter - Enter")
                try {
                    Log.i("P5.g", "removeRegistrarListener - Enter")
                    // The connection is released in the finally block even when acquiring the
                    // client or removing the listener throws.
                    val connection = FireTVSheetFunction0.openConnection()
                    try {
                        val registrar = connection.acquireClient() as FireTVActivityFunction0
                        if (DiscoveryRegistry.adapter != null) {
                            // Holds DiscoveryRegistry.lock while reading the adapter's
                            // RegistrarHandle and removing its listenerInfo from the registrar.
                            synchronized(DiscoveryRegistry.lock) {
                                registrar.removeListener(
                                    (DiscoveryRegistry.adapter.getService(RegistrarKey::class.java) as RegistrarHandle).listenerInfo,
                                )
                                Log.i("P5.g", "removeRegistrarListener - Exit")
                            }
                        }
                    } finally {
                        connection.release()
                    }
                } catch (e: Exception) {
                    // Errors while removing the listener are logged and swallowed, so the adapter
                    // is still shut down and cleared below.
                    Log.e("P5.g", "Exception msg= ", e)
                }
                DiscoveryRegistry.adapter.shutdown()
                // Clearing the adapter makes a second stopDiscovery skip this whole block and go
                // straight to unbind.
                DiscoveryRegistry.adapter = null
                Log.i("P5.g", "shutdownAdapter - Exit")
            }
            // Unbind runs whether or not an adapter existed.
            ServiceRegistrar.unbind(DiscoveryRegistry.connectionCallback)
        } ?: Timber.e("Controller not initialized. Call initialize() first.")
    }

    /**
     * Returns the live list, so discovery events that arrive later show through to callers.
     */
    fun getDiscoveredDevices(): List<RemoteInstallService> {
        return discoveredDevices
    }

    /**
     * Blocks the caller on Future.get until the handler has run the PackageVersionQuery; returns
     * false only when the result equals PACKAGE_NOT_INSTALLED, so any other result, including
     * null, counts as installed. Exceptions from get and a failed TokenWrapper cast reach the
     * caller.
     */
    fun checkInstalledPackageVersion(
        remoteInstallService: RemoteInstallService,
        packageName: String,
    ): Boolean =
        (remoteInstallService as TokenWrapper)
            .handler
            .submit(
                RemoteCommandTask(
                    remoteInstallService,
                    PackageVersionQuery(remoteInstallService, packageName),
                    "Cannot get installed package version from remote install service",
                    1,
                ),
            ).get() != "PACKAGE_NOT_INSTALLED"

    /**
     * Submits a ProductAsinRequest for asin to the service's handler and returns without waiting;
     * onComplete later receives (true, null) or (false, the exception).
     */
    fun installPackage(
        remoteInstallService: RemoteInstallService,
        asin: String,
        onComplete: (Boolean, Exception?) -> Unit,
    ) {
        (
            remoteInstallService as TokenWrapper
        ).handler
            .submit(
                RemoteCommandTask(remoteInstallService, ProductAsinRequest(asin, 2), "Cannot install product from remote install service", 1),
            ).let {
                val callback: (Future<*>) -> Unit = { future ->
                    deliverInstallResult(onComplete, future)
                }
                // Reports right away when the install already finished, otherwise once it does.
                (it as InstallFuture).let {
                    // Checking isDone and setting callback under the future's own monitor keeps
                    // the two steps together.
                    synchronized(it) {
                        if (it.isDone) {
                            callback(it)
                        } else {
                            it.callback = callback
                        }
                    }
                }
            }
    }

    /**
     * Calls get only to learn the outcome: a normal return means success, and any Exception from
     * get, such as an ExecutionException wrapping the task's failure, becomes onComplete(false,
     * ex).
     */
    private fun deliverInstallResult(
        onComplete: (Boolean, Exception?) -> Unit,
        future: Future<*>,
    ) {
        try {
            future.get()
            onComplete.invoke(true, null)
        } catch (ex: Exception) {
            Timber.e("Error installing package: $ex")
            onComplete.invoke(false, ex)
        }
    }
}
