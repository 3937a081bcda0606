/*
 * Checks that SharePreferenceService keeps its values in storage: each service() call makes a new
 * instance over the same context, so a value written by one instance is read by the next. Clearing
 * the saved device and reading a config that was never saved both give null.
 */
package co.garrebex.remote.firetv.di.service

import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.widget.LatestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharePreferenceServiceTest {
    private fun service() = SharePreferenceService(ApplicationProvider.getApplicationContext())

    @Test
    fun valuesSavedByOneInstanceAreReadByTheNext() {
        // Nothing has been saved yet, so language starts as null.
        assertNull(service().language)
        val device = LatestDevice("192.0.2.1", "cert", "Living room", 5L)
        service().apply {
            setLocale("vi")
            saveLastedDevice(device)
            setCountDayLimitCast(3)
            setRemoteConfig(mapOf("limit" to 3))
        }
        val next = service()
        assertEquals("vi", next.language)
        assertEquals(device, next.getLatestDevice())
        assertEquals(3, next.getCountDayLimitCast)
        // The integer 3 comes back as 3.0, so numbers in the saved config map are read back as
        // Double.
        assertEquals(mapOf("limit" to 3.0), next.getRemoteConfig())
    }

    @Test
    fun clearedDeviceAndBlankConfigReadAsNull() {
        service().saveLastedDevice(LatestDevice(name = "TV"))
        // Saving null clears the device saved on the line before.
        service().saveLastedDevice(null)
        assertNull(service().getLatestDevice())
        // A config that was never saved reads as null, not as an empty map.
        assertNull(service().getRemoteConfig())
    }
}
