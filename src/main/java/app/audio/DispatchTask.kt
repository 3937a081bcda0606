/*
 * Runs one of many deferred actions through a single Runnable: the constructor captures four
 * untyped arguments and a task number, and run casts those arguments to the types that number
 * expects before acting. Most numbers just forward the four values, sometimes reordered, to one
 * static helper. A few cases carry their own logic: releasing an audio track and retiring a shared
 * release executor, scheduling a transport event through a registered backend, writing user
 * metadata for a session, and predicting an event label for a clicked view. A cast that does not
 * match the chosen case throws ClassCastException out of run.
 */
package app.audio

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import co.garrebex.remote.firetv.ui.screen.remote.view.onLongPress

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A7_2
import com.inmobi.media.L4_2
import com.inmobi.media.Oc_2
import com.inmobi.media.Pc_2
import com.inmobi.media.f6_2
import com.inmobi.media.m6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.qr
import com.ironsource.rr
import com.ironsource.xr
import com.mbridge.msdk.MBridgeSDK
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.vungle.ads.internal.q0_2

import backendimpl.DefaultBackend
import callbacks.MultiCallback
import callbacks.MultiTask
import events.AudioEventListener
import handlers.ErrorCallback
import holders.ResultHolder
import listeners.ResultListener
import metadata.MetadataJson
import metadata.MetadataStore
import ml.ModelManager
import ml.ModelTask
import safety.ErrorGuard
import schedule.ScheduleCallback
import scheduling.EventScheduler
import state.AlbumState
import store.EventStore
import suggestions.FeatureExtractor
import suggestions.PredictionStore
import suggestions.ViewClickListener
import tasks.ListenerTask
import transport.EventContext
import transport.TransportEvent
import user.UserMetadata
import utils.IoUtils

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

/** Runs one of several deferred actions, selected by [taskId], on the captured arguments. */
class DispatchTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val taskId: Int
) : Runnable {
    /**
     * Each branch casts only the arguments it uses; any task number without its own branch,
     * including negative ones, falls through to the view-click prediction branch at the end.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Case 0 releases an audio track and then counts that release against the
                // pending-release counter shared through AudioOutput.
                val audioTrack = arg1 as AudioTrack
                val listener = arg2 as AudioEventListener?
                val handler = arg3 as Handler
                val config = arg4 as AudioTrackConfig
                try {
                    // Flushing before release discards audio that was queued but not yet played.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // This runs in finally, so the listener is notified and the counter drops even
                    // if flush or release throws; posting is skipped when the handler's thread has
                    // died, since nothing would run the task.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(ListenerTask(3, listener, config))
                    }
                    // The lock makes the decrement and the zero check one step, so two releases
                    // finishing together cannot both see zero or both miss it. With two releases
                    // pending, the count goes 2 to 1 and the executor stays, then 1 to 0 and it is
                    // shut down and cleared; the !! requires the executor to be set whenever the
                    // count reaches zero.
                    synchronized(AudioOutput.releaseLock) {
                        AudioOutput.pendingReleaseCount--
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            1 -> {
                val mintegralMediationAdapter = arg1 as MintegralMediationAdapter
                val initCallback = arg4 as InitializationCompleteCallback
                // Starts the adapter's shared SDK instance with the arg2 settings map and arg3
                // context; the completion callback is wrapped in MultiCallback with tag 9 instead
                // of being passed directly.
                val mBridgeSDK: MBridgeSDK = MintegralMediationAdapter.a
                mBridgeSDK.init(arg2 as Map<String, String>, arg3 as Context, MultiCallback(initCallback, 9))
            }
            2 -> {
                onLongPress(arg1 as ErrorCallback, arg2 as ErrorCallback, arg3 as AlbumState, arg4 as AlbumState)
            }
            3 -> {
                // Cases 3 to 19 and 22 to 27 only cast the four values and hand them to one static
                // helper each; the case number alone fixes which helper is called and which types
                // are expected.
                b1_2.c(arg1 as b1_2, arg2 as com.applovin.impl.adview.a_2, arg3 as Activity, arg4 as String)
            }
            4 -> {
                com.applovin.impl.f_2.a(arg1 as com.applovin.impl.f_2, arg2 as com.applovin.impl.f_2.b_2, arg3 as String, arg4 as String)
            }
            5 -> {
                // The arguments are reordered here: arg3 and arg4 go before arg2, the view group,
                // which is passed last.
                h2_2.c(arg1 as h2_2, arg3 as Context, arg4 as AppLovinFullscreenAdViewObserver, arg2 as ViewGroup)
            }
            6 -> {
                l2_2.r(arg1 as AppLovinAdViewEventListener, arg2 as AppLovinAd, arg3 as AppLovinAdView, arg4 as AppLovinAdViewDisplayErrorCode)
            }
            7 -> {
                MaxFullscreenAdImpl.j(arg1 as MaxFullscreenAdImpl, arg2 as Activity, arg3 as Context, arg4 as com.applovin.impl.mediation.d_2.b_2)
            }
            8 -> {
                MaxFullscreenAdImpl.c(arg1 as MaxFullscreenAdImpl, arg2 as String, arg3 as String, arg4 as Activity)
            }
            9 -> {
                com.applovin.impl.sdk.c_2.b(arg1 as com.applovin.impl.sdk.c_2, arg2 as File, arg3 as com.applovin.impl.sdk.c_2.c_3, arg4 as com.applovin.impl.sdk.c_2.a_2)
            }
            10 -> {
                ImageViewUtils.d(arg1 as com.applovin.impl.sdk.j_2, arg2 as String, arg3 as ImageView, arg4 as Uri)
            }
            11 -> {
                z1_2.a(arg1 as z1_2, arg2 as String, arg3 as y1_2, arg4 as JSONObject)
            }
            12 -> {
                SSDPDiscoveryProvider.b(arg1 as SSDPDiscoveryProvider, arg2 as URL, arg3 as String, arg4 as String)
            }
            13 -> {
                // arg1 and arg4 are both cast to Context and passed as separate parameters.
                xr.h(arg1 as Context, arg2 as qr, arg3 as rr, arg4 as Context)
            }
            14 -> {
                LinkHandler.d(arg1 as LinkHandler, arg2 as String, arg3 as Runnable, arg4 as Runnable)
            }
            15 -> {
                SmaatoSdkRepository.i(arg1 as SmaatoSdkRepository, arg2 as Consumer, arg3 as SomaAdRequest, arg4 as Consumer)
            }
            16 -> {
                q0_2.a(arg1 as Context, arg2 as String, arg3 as q0_2, arg4 as ResultListener)
            }
            17 -> {
                com.vungle.ads.internal.load.d_2.a(arg1 as File, arg2 as com.vungle.ads.internal.load.d_2, arg3 as com.vungle.ads.internal.downloader.p_2, arg4 as com.vungle.ads.internal.load.h_2)
            }
            18 -> {
                com.vungle.ads.internal.load.l_2.b(arg1 as File, arg2 as File, arg3 as ResultHolder, arg4 as File)
            }
            19 -> {
                com.vungle.ads.internal.load.l_2.a(arg1 as com.vungle.ads.internal.downloader.d_2, arg2 as com.vungle.ads.internal.downloader.p_2, arg3 as ResultHolder, arg4 as File)
            }
            20 -> {
                // Case 20 schedules a transport event, and each outcome is reported through
                // callback.onSchedule, where null means success.
                val eventContext = arg2 as EventContext
                val callback = arg3 as ScheduleCallback
                val event = arg4 as TransportEvent
                val scheduler = arg1 as EventScheduler
                val logger = EventScheduler.logger
                try {
                    val backend = scheduler.backendRegistry.get(eventContext.backendName)
                    // An unknown backend name is not thrown; it is logged and handed to the
                    // callback as an IllegalArgumentException.
                    if (backend == null) {
                        val message = "Transport backend '" + eventContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event first, and the store work then runs
                        // through runLocked as a MultiTask with tag 13 on the decorated event.
                        val decorated = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = MultiTask(scheduler, eventContext, decorated, 13)
                        (guard as EventStore).runLocked(task)
                        // Success is reported only after runLocked returns, so a failure inside it
                        // reaches the catch below instead.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Catches failures from the backend lookup, the DefaultBackend and EventStore
                    // casts, decoration and the locked run, and passes the exception to the
                    // callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            21 -> {
                // Case 21 writes a session's user metadata in three steps: the user id, then
                // custom key values, then a list of entries, each step skipped when it has nothing
                // to write.
                val userMetadata = arg1 as UserMetadata
                val reference = (userMetadata.userId as AtomicMarkableReference<*>).reference as String?
                val sessionId = arg2 as String
                val metadataStore = userMetadata.store as MetadataStore
                // With no user id set, no user-data file is written and the method moves straight
                // on to the key values.
                if (reference != null) {
                    val userId = (userMetadata.userId as AtomicMarkableReference<*>).reference as String?
                    val file = metadataStore.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        // Serializes a single-field object, for example {"userId":"u1"}, and
                        // writes it to the session file in the store's charset.
                        val json: JSONObject = MetadataJson()
                        json.put("userId", userId)
                        val serialized = json.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.charset))
                        writer.write(serialized)
                        writer.flush()
                    } catch (e: Exception) {
                        // A failed write is only logged and does not stop the key-value and list
                        // writes below.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Closing happens in finally so the file handle is released whether or not
                        // the write succeeded.
                        IoUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                val keyValues = arg3 as Map<String, String>
                if (keyValues.isNotEmpty()) {
                    // An empty map performs no write, so any key values already stored for the
                    // session are left untouched.
                    metadataStore.writeKeyValues(sessionId, keyValues, false)
                }
                val entries = arg4 as List<*>
                if (entries.isNotEmpty()) {
                    // Likewise an empty list skips writeList entirely.
                    metadataStore.writeList(sessionId, entries)
                }
            }
            22 -> {
                A7_2.a(arg1 as String, arg2 as A7_2, arg3 as JSONObject, arg4 as String)
            }
            23 -> {
                Oc_2.b(arg1 as com.inmobi.media.h_2, arg2 as AdConfig, arg3 as Pc_2, arg4 as L4_2)
            }
            24 -> {
                m6_2.a(arg1 as m6_2, arg2 as Context, arg3 as String, arg4 as f6_2)
            }
            25 -> {
                InMobiSdk.a(arg1 as Context, arg2 as SdkInitializationListener, arg3 as String, arg4 as JSONObject)
            }
            26 -> {
                IronSourceNativeAdAdapter.a(arg1 as IronSourceNativeAdAdapter, arg2 as JSONObject, arg3 as NativeAdSmashListener, arg4 as String)
            }
            27 -> {
                LevelPlayNativeAd.b(arg1 as LevelPlayNativeAd, arg2 as AdapterNativeAdData, arg3 as AdapterNativeAdViewBinder, arg4 as AdInfo)
            }
            else -> {
                // The default branch predicts an app-event label for a clicked view; these casts
                // run before the guard check and outside both try blocks, so a type mismatch
                // escapes run.
                val viewData = arg1 as JSONObject
                val buttonText = arg2 as String
                val listener = arg3 as ViewClickListener
                val pathId = arg4 as String
                // When ErrorGuard has disabled ViewClickListener the branch does nothing at all.
                if (ErrorGuard.isDisabled(ViewClickListener::class.java)) {
                    return
                }
                try {
                    try {
                        val appName = com.facebook.internal.G_2.m(com.facebook.r_2.a())
                        // The lowercased app name, using the default locale, feeds both feature
                        // extraction and the text input built next.
                        val lowerCase = (appName as String).lowercase(Locale.getDefault())
                        val features = FeatureExtractor.extractFeatures(lowerCase, viewData)
                        val text = FeatureExtractor.buildText(buttonText, listener.activityName, lowerCase)
                        // A null feature set or a null prediction result ends the branch with
                        // nothing saved.
                        if (features != null) {
                            val predictions = ModelManager.predict(ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(text))
                            if (predictions != null) {
                                // Only one input row is sent, so only the first prediction is
                                // read; it is stored under pathId whatever its value, but a label
                                // of "other" is not recorded as an event.
                                val prediction = predictions[0]
                                PredictionStore.save(pathId, prediction)
                                if (prediction != "other") {
                                    FeatureExtractor.recordPrediction(prediction, buttonText, features)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // prediction failures are ignored
                    }
                } catch (th: Throwable) {
                    // Only throwables that are not Exceptions, such as Errors, arrive here, since
                    // the inner catch swallows every Exception; ErrorGuard then handles them on
                    // behalf of ViewClickListener.
                    ErrorGuard.handleError(ViewClickListener::class.java, th)
                }
            }
        }
    }
}
