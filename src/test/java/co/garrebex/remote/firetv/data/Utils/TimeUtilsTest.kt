/*
 * Checks compareDate against today's day of the month: the same day gives false and any other day
 * gives true.
 */
package co.garrebex.remote.firetv.data.Utils

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilsTest {
    @Test
    fun compareDateTellsANewDayByTheDayOfMonth() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        assertFalse(compareDate(today))
        // On the 1st it compares with the 2nd, since there is no day 0.
        assertTrue(compareDate(if (today == 1) 2 else today - 1))
    }
}
