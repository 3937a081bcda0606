/*
 * Checks that clickableSingle runs its action once for clicks inside CLICK_SINGLE_WINDOW_MS and
 * runs it again once that window has passed.
 */
package co.garrebex.remote.firetv.util.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickableSingleTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun ignoresASecondClickWithinItsWindow() {
        var clicks = 0
        // With the clock frozen, the two clicks below fall at the same virtual time inside the
        // window; the advance of the window plus 100 ms later moves past it.
        rule.mainClock.autoAdvance = false
        rule.setContent { Box(Modifier.size(40.dp).testTag("b").clickableSingle { clicks++ }) }
        val button = rule.onNodeWithTag("b")
        button.performClick()
        button.performClick()
        assertEquals(1, clicks)
        rule.mainClock.advanceTimeBy(CLICK_SINGLE_WINDOW_MS + 100)
        button.performClick()
        assertEquals(2, clicks)
    }
}
