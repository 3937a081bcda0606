package co.garrebex.remote.firetv.activity

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Casting, through App and MainActivity. A class (and so a JVM) of its own: once a TV was connected, a later launch
 * in the same process no longer composes.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityCastTest : StandInTvSupport() {
    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun theCastGridOpensThePhotoSheetOnceThePermissionIsGranted() {
        app.openHome().connectTheTv()
        app.tap("Cast")
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        app.tap("Image")
        app.untilShown("All Photo")
    }
}
