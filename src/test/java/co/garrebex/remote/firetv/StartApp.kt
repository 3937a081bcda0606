package co.garrebex.remote.firetv

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import co.garrebex.remote.firetv.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.firetv.FireTvStandIn
import java.io.File

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. Starts the stand-in Fire TV on this
 * machine, launches the app through App and MainActivity, lets the splash finish, prints the text the
 * screen shows and saves a picture of it as target/start-screen.png. Not a test of the suite (its name
 * doesn't end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    init { FireTvStandIn.start() }

    @get:Rule val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        app.mainClock.advanceTimeBy(10_000)
        app.waitForIdle()
        val root = app.onRoot(useUnmergedTree = true)
        println("Stand-in Fire TV at ${FireTvStandIn.host}; the screen shows:")
        texts(root.fetchSemanticsNode()).forEach { println("  $it") }
        val picture = File("target/start-screen.png")
        picture.outputStream().use { root.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${picture.absolutePath}")
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }
}
