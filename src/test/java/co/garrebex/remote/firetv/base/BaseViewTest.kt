/*
 * Renders BaseView bound to a BaseViewManager in a Compose test rule, then opens a dialog through
 * the manager and checks that its message shows and that tapping OK removes it.
 */
package co.garrebex.remote.firetv.base

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun managerDialogShowsItsMessageAndOkClosesIt() {
        val manager = BaseViewManager()
        rule.setContent { BaseView(manager = manager) {} }
        // Lets the first composition finish before the manager is told to show a dialog.
        rule.waitForIdle()
        manager.showDialog("Saved")
        rule.onNodeWithText("Saved").assertExists()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Saved").assertDoesNotExist()
    }
}
