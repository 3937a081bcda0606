package co.garrebex.remote.firetv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.activity.App
import co.garrebex.remote.firetv.activity.MainActivity
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import standin.firetv.FireTvStandIn
import java.io.File

/**
 * Runs the app as a user starts it (App, then MainActivity) on Robolectric's main looper, reads the
 * text its windows show and taps what a user taps (through the semantics actions the screens declare).
 */
class AppRun {
    companion object {
        // A loopback address of its own, so that another run on this machine can't hold the TV's ports; one for the
        // whole process, since the app's TV layer keeps the devices it found for the life of the process. Not ending in 9,
        // so that the next address differs from it in its last character only.
        val tvHost = "127.0.0.${(2..250).filter { it % 10 != 9 }.random()}"
    }


    lateinit var scenario: ActivityScenario<MainActivity>
    private val roots = mutableListOf<ViewRootForTest>()

    fun launch(): AppRun {
        // On a device FirebaseInitProvider (merged manifest) starts Firebase with the process; Robolectric creates no providers.
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // From here frames come at a device's 60 Hz as the looper's clock goes on. Unpaused, Robolectric's Choreographer
        // moves the clock on for each frame asked for, so a screen with an endless animation keeps the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        return this
    }

    /**
     * A later open (premium unless told) on a phone on Wi-Fi with the stand-in TV on it, found after [otherTvs]: the splash
     * goes home (a first open: to the intro).
     */
    fun openHome(premium: Boolean = true, firstOpen: Boolean = false, otherTvs: List<String> = emptyList()): AppRun {
        val context = ApplicationProvider.getApplicationContext<App>()
        System.setProperty("firetv.standin.host", tvHost)
        FireTvStandIn.start()
        System.setProperty(DiscoveryManager.HOSTS_SETTING, (otherTvs + FireTvStandIn.host).joinToString(","))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        if (!firstOpen) SharePreferenceService(context).setIsNotFirstOpen()
        if (premium) runBlocking { storekit().setPremium(true) }
        launch()
        // An unpaid user's home opens the paywall a second later by the wall clock (not the looper's), so a test of
        // that waits for the paywall itself.
        if (premium && !firstOpen) until("home is shown") { it.containsAll(listOf("Remote", "Cast", "Channels", "Settings")) }
        return this
    }

    /** Connect to TV, pick the stand-in from the list (once it lists [alsoListed] too) and type the PIN it shows. */
    fun connectTheTv(alsoListed: List<String> = emptyList()) {
        val tv = "Fire TV (${FireTvStandIn.host})"
        tap("Connect to TV")
        until("${alsoListed + tv} are listed") { it.containsAll(alsoListed + tv) }
        tap(tv)
        untilShown("Enter PIN")
        type(FireTvStandIn.shownPin!!)
        untilShown("Connected")
    }

    private fun attachedRoots() = roots.filter { it.view.isAttachedToWindow }

    private fun nodes(merged: Boolean): List<SemanticsNode> = attachedRoots().flatMap {
        all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The merged nodes on screen, each with the root it is drawn in. */
    private fun mergedNodes() = attachedRoots().flatMap { root -> all(root.semanticsOwner.rootSemanticsNode).map { root to it } }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Every text on screen, dialogs and sheets included, in layout order. */
    fun texts(): List<String> = nodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Lets the app run (frames, the main looper and its background work) until [condition] holds. */
    fun until(what: String, condition: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_SECONDS * 1000L
        while (System.currentTimeMillis() < end) {
            step()
            if (condition(texts())) return
            Thread.sleep(20)
        }
        assertTrue("$what; the screen shows ${texts()}", condition(texts()))
    }

    fun untilShown(text: String) = until("\"$text\" is shown") { text in it }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun step() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Robolectric's window draws nothing, and Compose measures what was added under an unchanged
        // parent only when the window draws: a device's frame, done here.
        attachedRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** Lets screen transitions (500 ms each) finish. */
    fun settle() = repeat(15) { step(); Thread.sleep(10) }

    /** Taps what shows [label] as its text or its content description: its click action, else (none, or disabled) a touch at its centre. */
    fun tap(label: String) {
        val found = mergedNodes()
            .filter { (_, n) ->
                (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } ?: false) ||
                    (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) ?: false)
            }
        val clickable = found.firstOrNull { (_, n) -> n.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in n.config }
        val shown = found.firstOrNull { !it.second.boundsInRoot.isEmpty }
        assertTrue("nothing to tap shows \"$label\"; the screen shows ${texts()}", clickable != null || shown != null)
        if (clickable != null) clickable.second.config[SemanticsActions.OnClick].action!!.invoke()
        else touch(shown!!.first, shown.second.boundsInRoot.center)
        settle()
    }

    /** Taps a control that shows no label: the one of the same size [gapDp] right of what shows [label]. */
    fun tapRightOf(label: String, gapDp: Int) {
        val (root, node) = described(label)
        val bounds = node.boundsInRoot
        touch(root, bounds.center + androidx.compose.ui.geometry.Offset(bounds.width + gapDp * root.density.density, 0f))
        settle()
    }

    /** Taps the close button of the screen on top, which shows no label: the unlabelled control nearest the top right. */
    fun tapClose() = tapUnlabelled("close with") { it.right - it.top }

    /** Taps the unlabelled control lowest on screen, such as the keyboard sheet's microphone. */
    fun tapLowestUnlabelled() = tapUnlabelled("tap lowest") { it.bottom }

    private fun tapUnlabelled(what: String, rank: (androidx.compose.ui.geometry.Rect) -> Float) {
        val found = mergedNodes().filter { (_, n) ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text) == null &&
                n.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.maxByOrNull { (_, n) -> rank(n.boundsInRoot) }
        assertTrue("no unlabelled control to $what; the screen shows ${texts()}", found != null)
        found!!.second.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Swipes [dxDp] sideways (left when negative) from the centre of what shows [label] as its content description. */
    fun swipe(label: String, dxDp: Int) {
        val (root, node) = described(label)
        val from = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        for (i in 1..10) {
            step()
            val x = from.x + dxDp * root.density.density * i / 10
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), if (i < 10) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_UP, x, from.y, 0))
        }
        settle()
    }

    /** Taps a control that shows no label: the point [gapDp] below the middle of the lower edge of what shows [label]. */
    fun tapBelow(label: String, gapDp: Int) {
        val (root, node) = described(label)
        val bounds = node.boundsInRoot
        touch(root, androidx.compose.ui.geometry.Offset(bounds.center.x, bounds.bottom + gapDp * root.density.density))
        settle()
    }

    /** Presses back, as the back key does. */
    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** What shows [label] as its content description, with the root it is drawn in. */
    private fun described(label: String): Pair<ViewRootForTest, SemanticsNode> {
        val found = mergedNodes().firstOrNull { (_, n) -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) ?: false }
        assertTrue("nothing shows \"$label\"; the screen shows ${texts()}", found != null)
        return found!!
    }

    private fun touch(root: ViewRootForTest, at: androidx.compose.ui.geometry.Offset) {
        val time = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        step()
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /** Scrolls the list on screen until [label] shows. */
    fun scrollTo(label: String) {
        for (i in 0 until 20) {
            if (label in texts()) return
            nodes(true).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f)
            settle()
        }
        untilShown(label)
    }

    /** Types into the text field on screen. */
    fun type(text: String) {
        nodes(false).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Sends the IME action (search, done) of the text field on screen. */
    fun submit() {
        nodes(false).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle()
    }

    /** The app's one StorekitManager, from its Hilt component. */
    fun storekit(): StorekitManager {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent()
        val provider = component.javaClass.getDeclaredField("provideStorekitManagerProvider").apply { isAccessible = true }
        return (provider.get(component) as javax.inject.Provider<*>).get() as StorekitManager
    }

    /** Draws the activity's window into a PNG. */
    fun picture(file: File) {
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Closes the activity and lets its compositions end, so no running recomposer is left to the next test. */
    fun close() {
        scenario.close()
        ViewRootForTest.onViewCreatedCallback = null
        val end = System.currentTimeMillis() + WAIT_SECONDS * 1000L
        while (Recomposer.runningRecomposers.value.isNotEmpty()) {
            assertTrue("the closed activity's compositions have not ended", System.currentTimeMillis() < end)
            step(); Thread.sleep(10)
        }
    }
}
