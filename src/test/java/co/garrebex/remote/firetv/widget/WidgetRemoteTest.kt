/*
 * Drives the widget and notification paths against FireTvStandIn through the real FireTVApiService
 * object, which all tests share. setUp therefore puts the service back to not connected and resets
 * WidgetStateHelper before each test. pairAndSave does a real PIN pairing and stores the device
 * with its client token. It then drops the live remote and clears the request log, so each test
 * starts from a saved but disconnected device. hostWidget collects the widget's RemoteViews on a
 * background scope that tearDown cancels, and tap clicks a clickable view in the latest inflation.
 */
package co.garrebex.remote.firetv.widget

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.runComposition
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.remote.firetv.WAIT_SECONDS
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.firetv.FireTvStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The widgets' power button and the notification remote reconnect to the last paired Fire TV and
 * send it keys; a widget hosted as a launcher hosts it sends each button's key, or shows PremiumView to unpaid users.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRemoteTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SharePreferenceService(app)
    /**
     * Runs widget compositions off the main thread; cancelled in tearDown so no composition
     * outlives its test.
     */
    private val host = CoroutineScope(Dispatchers.Default)

    @Before
    fun setUp() {
        FireTvStandIn.start()
        FireTvStandIn.reset()
        // The service object persists across tests, so a remote or connected state left by an
        // earlier test would otherwise carry over.
        FireTVApiService.MLFireTVRemote = null
        FireTVApiService.mlFireTVState.value = MLFTVStatus.NOT_CONNECT
        // Sets the helper's cached preference service back to null through reflection, so the
        // following init finds it unset.
        WidgetStateHelper::class.java.getDeclaredField("sharePreferenceService")
            .apply { isAccessible = true }.set(WidgetStateHelper, null)
        WidgetStateHelper.init(app)
    }

    @After
    fun tearDown() = host.cancel()

    /** The launcher's part: runs the widget's own composition and shows the RemoteViews it last emitted. */
    @OptIn(ExperimentalGlanceApi::class)
    private fun hostWidget(widget: GlanceAppWidget): () -> View {
        val views = AtomicReference<RemoteViews>()
        host.launch { widget.runComposition(app).collect { views.set(it) } }
        awaitUntil("the widget emitted its views") { views.get() != null }
        // Each call inflates the latest RemoteViews into a new view tree, so callers see the
        // widget as it is after any update.
        return { views.get().apply(app, FrameLayout(app)) }
    }

    /**
     * Flattens a view tree depth first, parent before children, which fixes the order that tap
     * indexes into.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    /**
     * Index i counts only views with click listeners; for AppWidgetOption1 the tests use 0 for
     * power and 3 for home.
     */
    private fun (() -> View).tap(i: Int) = this().all().filter { it.hasOnClickListeners() }[i].performClick()

    /** Pairs with the stand-in through the app's own service and saves it as the app does. */
    private fun pairAndSave() {
        FireTVApiService.on(Device("Living room", FireTvStandIn.host, DeviceType.FIRETV), null)
        awaitUntil("the TV shows a PIN") { FireTVApiService.mlFireTVState.value == MLFTVStatus.PAIRING && FireTvStandIn.shownPin != null }
        // A reconnect still in flight from the previous test can ask the TV for a new PIN: take the one that stays.
        var pin = FireTvStandIn.shownPin
        // Polls every 300 ms until two reads agree, keeping the PIN that has stopped changing.
        while (true) { Thread.sleep(300); if (FireTvStandIn.shownPin == pin) break; pin = FireTvStandIn.shownPin }
        val done = CompletableFuture<Boolean>()
        FireTVApiService.verifyCode(pin!!) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS))
        val token = FireTVApiService.MLFireTVRemote!!.certificate!!.clientToken
        prefs.saveLastedDevice(LatestDevice(FireTvStandIn.host, token, "Living room"))
        // Drops the live remote so that only the saved device and token are left to reconnect
        // from.
        FireTVApiService.MLFireTVRemote = null
        FireTvStandIn.received.clear()
    }

    @Test
    fun premiumUserReconnectsToTheLastDeviceWithItsSavedPairing() {
        pairAndSave()
        prefs.setIsPremium(true)
        val result = CompletableFuture<Boolean>()
        // The first lambda is the no-device callback and completes with false; the second receives
        // the reconnect outcome.
        WidgetStateHelper.on(app, { result.complete(false) }) { result.complete(it) }
        assertTrue(result.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS))
        awaitUntil("the app reconnected") { FireTVApiService.mlFireTVState.value == MLFTVStatus.CONNECTED }
        // No new PIN: the TV's state, then its apps list (asked again once the main looper runs).
        assertEquals(listOf("/apps/FireTVRemote", "/v1/FireTV/apps"), FireTvStandIn.received.map { it.path }.distinct())
    }

    @Test
    fun unpaidUserIsSentToTheAppAndNothingReachesTheTv() {
        pairAndSave()
        WidgetStateHelper.on(app, { throw AssertionError("device is saved") }) { throw AssertionError("no reconnect") }
        // An unpaid user gets an activity started instead; starting one from an application
        // context requires FLAG_ACTIVITY_NEW_TASK.
        val started: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Gives a stray request time to reach the TV before the log is checked.
        Thread.sleep(300)
        assertTrue(FireTvStandIn.received.isEmpty())
        assertEquals(null, FireTVApiService.MLFireTVRemote)
    }

    @Test
    fun withNoPairedDeviceTheWidgetAsksToOpenTheApp() {
        prefs.setIsPremium(true)
        var askedToConnect = false
        // Called without a reconnect callback; the no-device callback must already have run when
        // on returns.
        WidgetStateHelper.on(app, { askedToConnect = true })
        assertTrue(askedToConnect)
        assertTrue(FireTvStandIn.received.isEmpty())
    }

    @Test
    fun notificationButtonsReconnectAndReachTheTv() {
        pairAndSave()
        prefs.setIsPremium(true)
        val receiver = Robolectric.buildService(WidgetNotification::class.java).get().Receiver()
        // The notification's up, OK and mute actions, delivered straight to the receiver while no
        // remote is live.
        listOf("action_up", "action_ok", "action_mute").forEach { receiver.onReceive(app, Intent(it)) }
        val keys = setOf("/v1/FireTV?action=dpad_up", "/v1/FireTV?action=select", "/v1/media?action=mute")
        awaitUntil("the TV got up, OK and mute") { FireTvStandIn.received.map { it.path }.containsAll(keys) }
        val paths = FireTvStandIn.received.map { it.path }
        // The reconnect's state request must appear too, showing that the keys went out after
        // reconnecting to the saved device; the path list is the failure message.
        assertTrue(paths.toString(), paths.contains("/apps/FireTVRemote"))
    }

    @Test
    fun premiumWidgetTapsReachTheTvAsTheirButtonsKeys() {
        pairAndSave()
        prefs.setIsPremium(true)
        val widget = hostWidget(AppWidgetOption1())
        widget.tap(0) // power: reconnects to the saved device
        awaitUntil("the app reconnected") { FireTVApiService.MLFireTVRemote != null }
        // Keys only: a reconnect's requests (this one's or the pairing's) may still come in.
        val sent = { FireTvStandIn.received.map { it.path } - setOf("/apps/FireTVRemote", "/v1/FireTV/apps") }
        val keys = listOf("FireTV?action=sleep", "media?action=mute", "FireTV?action=home", "FireTV?action=dpad_up", "FireTV?action=dpad_down",
            "FireTV?action=dpad_left", "FireTV?action=select", "FireTV?action=dpad_right", "FireTV/app/settings", "FireTV?action=back",
            "media?action=volume_down", "media?action=volume_up").map { "/v1/$it" }
        // Each tap waits until one more key has arrived, so sent() stays in tap order: tap 1 gives
        // the first key and tap 12 the last.
        keys.indices.forEach { widget.tap(it + 1); awaitUntil("the TV got key ${it + 1}") { sent().size > it } }
        // List equality also shows that no key went twice and none was extra.
        assertEquals(keys, sent())
    }

    @Test
    fun unpaidWidgetTapShowsPremiumViewAndSendsNothing() {
        pairAndSave()
        val widget = hostWidget(AppWidgetOption1())
        widget.tap(3) // home
        // The unpaid view is found by its text on a fresh inflation of the latest RemoteViews.
        val premiumShown = { widget().all().any { (it as? TextView)?.text?.toString() == "Only available in Premium" } }
        awaitUntil("the widget shows PremiumView", premiumShown)
        Thread.sleep(300)
        assertTrue(FireTvStandIn.received.isEmpty())
    }
}
