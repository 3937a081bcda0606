package co.garrebex.remote.firetv

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.activity.App
import co.garrebex.remote.firetv.activity.MainActivity
import co.garrebex.remote.firetv.data.global.StorekitManager
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import java.io.File

/** Runs the app as a user starts it (App, then MainActivity) and reads what its screens show. */
class AppRun(private val compose: ComposeTestRule) {
    lateinit var scenario: ActivityScenario<MainActivity>

    fun launch(): AppRun {
        // On a device FirebaseInitProvider (merged manifest) starts Firebase with the process; Robolectric creates no providers.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The splash's progress bar never settles: the clock is advanced by hand.
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        return this
    }

    /** Every text on screen, dialogs included, in layout order. */
    fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    /** Lets the app run (frames, the main looper and its background work) until [what] holds. */
    fun until(what: String, seconds: Int = 30, condition: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(100)
            if (condition(texts())) return
            Thread.sleep(20)
        }
        assertTrue("$what; the screen shows ${texts()}", condition(texts()))
    }

    /** Lets screen transitions (500 ms each) finish. */
    fun settle() = repeat(20) { compose.mainClock.advanceTimeBy(100); Thread.sleep(10) }

    fun untilShown(text: String) = until("\"$text\" is shown") { text in it }

    fun tap(text: String) {
        compose.onAllNodes(hasText(text), useUnmergedTree = true)[0].performClick()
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
}
