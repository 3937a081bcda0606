package co.garrebex.remote.firetv.activity

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.ui.screen.cast.FakeMediaStore
import co.garrebex.remote.firetv.ui.screen.cast.castFetched
import co.garrebex.remote.firetv.ui.screen.cast.sha256
import co.garrebex.remote.firetv.util.compose.CLICK_SINGLE_WINDOW_MS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.firetv.FireTvStandIn
import java.io.File

/**
 * Casting media from the phone, through App and MainActivity. A class (and so a JVM) of its own: once a TV was
 * connected, a later launch in the same process no longer composes.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityCastTest : StandInTvSupport() {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = AppRun()

    @After
    fun close() = app.close()

    private fun file(name: String, size: Int) = folder.newFile(name).apply { writeBytes(ByteArray(size) { (it * 7 + size).toByte() }) }

    /** The TV's receiver app was started [count] times, and the last start's media URL served [file]. */
    private fun assertCast(count: Int, file: File) {
        app.until("the TV's receiver app started $count times and fetched ${file.name}") { castFetched(count) }
        assertEquals(sha256(file.readBytes()), FireTvStandIn.casts.last().sha256)
    }

    private fun plays() = FireTvStandIn.received.count { it.path == "/v1/media?action=play" }

    @Test
    fun aPhotoAVideoAndASongReachTheTvTheVideoPausesAndPlaysTheBarStepsBetweenVideosAndAClosedSheetOpensAgain() {
        val photo = file("a.jpg", 1200)
        val video = file("lake.mp4", 5000)
        val city = file("city.mp4", 4000)
        val song = file("song.mp3", 3000)
        FakeMediaStore.install("images" to photo, "video" to video, "video" to city, "audio" to song)
        app.openHome().connectTheTv()
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        app.tap("Cast")

        app.tap("Image")
        app.untilShown("All photos")
        app.tapBelow("icon back", 40)
        assertCast(1, photo)
        // The back arrow leaves the player, then closes the sheet; the sheet opens again from its tile, and from the
        // casting bar (the photo's name) with its player.
        app.tap("icon back")
        app.tap("icon back")
        app.until("the photo sheet closed") { "All photos" !in it }
        app.tap("Image")
        app.untilShown("All photos")
        app.back()
        app.until("the photo sheet closed") { "All photos" !in it }
        app.tap("a.jpg")
        app.untilShown("Cast image")
        app.back()
        app.back()

        app.tap("Video")
        app.untilShown("01:00")
        app.tap("01:00")
        assertCast(2, video)
        app.back()
        app.back()
        // The casting bar's button pauses what the TV plays, then plays it again.
        app.until("the TV plays the video and told the phone") { FireTvStandIn.running?.reported == "PLAYING" }
        app.tap("ic_play")
        app.until("the TV got pause and told the phone") { plays() == 1 && FireTvStandIn.running?.reported == "PAUSED" }
        // clickableSingle drops a second click within CLICK_SINGLE_WINDOW_MS; its delay runs on the wall clock.
        Thread.sleep(CLICK_SINGLE_WINDOW_MS)
        app.settle()
        app.tap("ic_play")
        app.until("the TV got play") { plays() == 2 && FireTvStandIn.running?.playing == true }

        // With the sheet closed, the bar's next casts the second video and shows it with next disabled: a tap there
        // sends the TV nothing. The bar's previous casts the first again.
        app.untilShown("lake.mp4")
        app.tap("ic_next")
        assertCast(3, city)
        app.untilShown("city.mp4")
        val asked = FireTvStandIn.received.size
        app.tap("ic_next")
        app.settle()
        assertEquals(asked, FireTvStandIn.received.size)
        assertEquals(3, FireTvStandIn.casts.size)
        app.tap("ic_previous")
        assertCast(4, video)
        app.untilShown("lake.mp4")

        app.scrollTo("Music")
        app.tap("Music")
        app.untilShown("song.mp3")
        app.tap("song.mp3")
        assertCast(5, song)
    }
}
