package co.garrebex.remote.firetv

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.firetv.FireTvStandIn
import java.io.File

/**
 * The start command (README): `mvn -B test-compile surefire:test -Dtest=StartApp`. Starts the stand-in Fire TV on this
 * machine, launches the app through App and MainActivity, lets the splash finish, prints the text the
 * screen shows and saves a picture of it as target/start-screen.png. Not part of the test suite (its
 * name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        FireTvStandIn.start()
        val app = AppRun().launch()
        app.until("the splash has finished") { it.isNotEmpty() }
        app.settle()
        println("Stand-in Fire TV at ${FireTvStandIn.host}; the screen shows:")
        app.texts().forEach { println("  $it") }
        val picture = File("target/start-screen.png")
        app.picture(picture)
        println("Picture: ${picture.absolutePath}")
        app.close()
    }
}
