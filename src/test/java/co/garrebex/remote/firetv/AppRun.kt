package co.garrebex.remote.firetv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Runs the app as a user starts it (App, then MainActivity) on Robolectric's main looper, reads the
 * text its windows show and taps what a user taps (through the semantics actions the screens declare).
 */
class AppRun {
    lateinit var scenario: ActivityScenario<MainActivity>
    private val roots = mutableListOf<ViewRootForTest>()

    fun launch(): AppRun {
        // On a device FirebaseInitProvider (merged manifest) starts Firebase with the process; Robolectric creates no providers.
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        return this
    }

    private fun nodes(merged: Boolean): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }.flatMap {
        all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Every text on screen, dialogs and sheets included, in layout order. */
    fun texts(): List<String> = nodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Lets the app run (frames, the main looper and its background work) until [condition] holds. */
    fun until(what: String, seconds: Int = 20, condition: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            step()
            if (condition(texts())) return
            Thread.sleep(20)
        }
        assertTrue("$what; the screen shows ${texts()}", condition(texts()))
    }

    fun untilShown(text: String) = until("\"$text\" is shown") { text in it }

    private fun step() = ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Lets screen transitions (500 ms each) finish. */
    fun settle() = repeat(15) { step(); Thread.sleep(10) }

    /** Taps what shows [label] as its text or its content description. */
    fun tap(label: String) {
        val node = nodes(true).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                ((n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } ?: false) ||
                    (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) ?: false))
        }
        assertTrue("nothing to tap shows \"$label\"; the screen shows ${texts()}", node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types into the text field on screen. */
    fun type(text: String) {
        nodes(false).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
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
        val end = System.currentTimeMillis() + 10_000
        while (Recomposer.runningRecomposers.value.isNotEmpty() && System.currentTimeMillis() < end) { step(); Thread.sleep(10) }
    }
}
