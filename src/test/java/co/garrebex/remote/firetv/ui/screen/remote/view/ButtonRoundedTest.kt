/*
 * Drives ButtonRounded with raw touch input and records the order in which its four callbacks
 * fire. showButton must run first in each test because it sets the content. pressAndWait presses
 * the node tagged b, lifts at once if asked, and then advances the main looper so that timed
 * callbacks can fire. A hold past one second is expected to give longPress, then longPressEnd and
 * holdRelease on lift.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class ButtonRoundedTest {
    @get:Rule
    val rule = createComposeRule()
    private val calls = mutableListOf<String>()

    private fun pressAndWait(release: Boolean, waitMs: Long) {
        rule.onNodeWithTag("b").performTouchInput { down(center); if (release) up() }
        ShadowLooper.idleMainLooper(waitMs, MILLISECONDS)
    }

    private fun showButton() = rule.setContent {
        ButtonRounded(
            Modifier.testTag("b"),
            onClick = { calls += "click" },
            onHoldRelease = { calls += "holdRelease" },
            onLongPress = { calls += "longPress" },
            onLongPressEnd = { calls += "longPressEnd" },
        )
    }

    @Test
    fun holdingStartsTheLongPressAfterASecondAndTheReleaseEndsIt() {
        showButton()
        // 1100 ms clears the one-second hold threshold by 100 ms while the finger stays down.
        pressAndWait(release = false, waitMs = 1100)
        assertEquals(listOf("longPress"), calls)
        rule.onNodeWithTag("b").performTouchInput { up() }
        assertEquals(listOf("longPress", "longPressEnd", "holdRelease"), calls)
    }

    @Test
    fun pressesReleasedWithinASecondNeverBecomeALongPress() {
        showButton()
        // A tap, one dropped within the click gap, then a press held past the first one's second but not its own.
        pressAndWait(release = true, waitMs = 100)
        pressAndWait(release = true, waitMs = 200)
        pressAndWait(release = false, waitMs = 900)
        // distinct collapses repeated clicks; the point is only that longPress never appears, not
        // how many clicks the quick taps make.
        assertEquals(listOf("click"), calls.distinct())
    }
}
