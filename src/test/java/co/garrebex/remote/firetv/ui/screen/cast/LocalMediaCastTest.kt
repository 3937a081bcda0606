/*
 * Tests casting files from the phone. FakeMediaStore lists temporary files as MediaStore rows,
 * NanoHttpServer serves them, castUseCase connects to the TV that FireTvStandIn runs, and the
 * image and video view models cast them. Each cast is checked by comparing the SHA-256 of the
 * bytes the TV fetched with the file's own hash, so the right file has to reach the TV, not just a
 * URL. Each test starts NanoHttpServer before building its view model, and stop() shuts it down
 * after every test.
 */
package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel_Factory
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel_Factory
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.firetv.FireTvStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocalMediaCastTest : StandInTvSupport() {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = NanoHttpServer.stopServer()

    /**
     * The bytes depend on both index and size, so the two photos here differ from the first byte
     * on (120 and 80) and have different hashes.
     */
    private fun file(name: String, size: Int) = folder.newFile(name).apply { writeBytes(ByteArray(size) { (it * 7 + size).toByte() }) }

    /** Two photos of one album on the phone, the server started, and an image view model that lists them. */
    private fun twoPhotosListed(): Pair<List<File>, ImageLocalViewModel> {
        val photos = listOf(file("a.jpg", 120), file("b.png", 80))
        // Both files are images, with ids 1 and 2, so one album lists two.
        FakeMediaStore.install("images" to photos[0], "images" to photos[1])
        NanoHttpServer.startServer(context)
        val vm = ImageLocalViewModel_Factory.newInstance(castUseCase(context))
        vm.postAction(ImageLocalAction.FetchGetImages(context))
        awaitUntil("the album's two photos are listed") { vm.viewState.value.albumCurrent?.id == 0L && vm.viewState.value.images?.size == 2 }
        return photos to vm
    }

    /** The TV's receiver app was started [count] times and the last start's URL served [file]. */
    private fun assertServed(count: Int, file: File) = assertEquals(sha256(file.readBytes()), awaitCast(count).sha256)

    @Test
    fun photosOfAnAlbumAreServedAndCastWithNextAndPrevious() {
        val (photos, vm) = twoPhotosListed()
        // Both rows share bucket_id 7, so the album counts 2 items.
        assertEquals(2, vm.viewState.value.albums.first().countMedia)

        vm.postAction(ImageLocalAction.ShowCastImage(true, vm.viewState.value.images!![0], context, 0))
        // The test also waits for enableNext, so NextMedia is not posted before it is allowed.
        awaitUntil("the first photo is shown as cast") { vm.viewState.value.isCast && vm.viewState.value.enableNext }
        assertServed(1, photos[0])
        vm.postAction(ImageLocalAction.NextMedia(context))
        awaitUntil("the next photo is shown as cast") { vm.viewState.value.indexImage == 1 }
        assertServed(2, photos[1])
        vm.postAction(ImageLocalAction.PreviousMedia(context))
        awaitUntil("the previous photo is shown as cast") { vm.viewState.value.indexImage == 0 }
        assertServed(3, photos[0])
    }

    @Test
    fun aSlideshowAtTheLastPhotoCastsTheFirstAgain() {
        val (photos, vm) = twoPhotosListed()
        // Casting starts at the last photo, index 1.
        vm.postAction(ImageLocalAction.ShowCastImage(true, vm.viewState.value.images!![1], context, 1))
        awaitUntil("the last photo is shown as cast") { vm.viewState.value.isCast && vm.viewState.value.indexImage == 1 }
        assertServed(1, photos[1])

        vm.postAction(ImageLocalAction.PlayMedia(context))
        // Playing from the last photo wraps to index 0, which is the second cast.
        awaitUntil("the slideshow went back to the first photo") { vm.viewState.value.indexImage == 0 }
        // Pausing before the check means the slideshow is not expected to add a third cast.
        vm.postAction(ImageLocalAction.PauseMedia(context))
        assertServed(2, photos[0])
    }

    @Test
    fun aSeekSendsOneScanOfTheWholeDistance() {
        // One video, with id 1.
        FakeMediaStore.install("video" to file("lake.mp4", 500))
        NanoHttpServer.startServer(context)
        val vm = VideoLocalViewModel_Factory.newInstance(castUseCase(context))
        pairWithTheTv()
        vm.postAction(VideoLocalAction.FetchGetVideos(context))
        awaitUntil("the video is listed") { vm.viewState.value.videos?.size == 1 }
        vm.postAction(VideoLocalAction.ShowCastVideo(true, vm.viewState.value.videos!![0], 0, context))
        awaitCast(1)

        // The position is in milliseconds: position + 5000 against a duration of 60000 has to
        // reach the TV as one 5 s forward scan, not repeated steps.
        val position = vm.viewState.value.mediaSeekingInfo!!.position!!
        vm.postAction(VideoLocalAction.ChangeSeek(Community.SeekingInfo(60_000L, position + 5_000)))
        // All scan requests are compared as a list, so a second scan or a different size fails the
        // wait.
        awaitUntil("the TV got one 5 s scan forward") {
            FireTvStandIn.received.filter { it.path == "/v1/media?action=scan" }
                .map { JSONObject(it.body).run { getInt("durationInSeconds") to getString("direction") } } == listOf(5 to "forward")
        }
    }
}
