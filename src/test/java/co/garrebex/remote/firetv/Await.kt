package co.garrebex.remote.firetv

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** How long a test waits for the app, a TV or a server: long enough for a loaded machine. */
const val WAIT_SECONDS = 60

/** Runs the main looper (the app posts its results to it) until [check] holds; fails naming [what] if it doesn't in time. */
fun awaitUntil(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_SECONDS * 1000L
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("waited $WAIT_SECONDS s in vain until $what")
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
