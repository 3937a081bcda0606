/*
 * Returns true when today's day of month differs from saveDate; only the day is compared, so a
 * saved 5 matches the 5th of any month.
 */
package co.garrebex.remote.firetv.data.Utils

import java.util.Calendar

fun compareDate(saveDate: Int): Boolean {
    val currentDate = Calendar.getInstance()
    val date = currentDate.get(Calendar.DAY_OF_MONTH)
    return date != saveDate
}
