package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_Factory
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel_Factory
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel_Factory
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LocalMediaCastTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val played = mutableListOf<Community.PlayMediaRequest>()

    @After
    fun stop() = NanoHttpServer.stopServer()

    private fun file(name: String, size: Int) = folder.newFile(name).apply { writeBytes(ByteArray(size) { (it * 7 + size).toByte() }) }

    private fun assertServed(file: File) = assertArrayEquals(file.readBytes(), URL(played.last().url).readBytes())

    @Test
    fun photosOfAnAlbumAreServedAndCastWithNextAndPrevious() {
        val photos = listOf(file("a.jpg", 120), file("b.png", 80))
        FakeMediaStore.install("images" to photos[0], "images" to photos[1])
        NanoHttpServer.startServer(context)
        val vm = ImageLocalViewModel_Factory.newInstance(castUseCase(context, played))

        vm.postAction(ImageLocalAction.FetchGetImages(context))
        awaitUntil("the album's two photos are listed") { vm.viewState.value.albumCurrent?.id == 0L && vm.viewState.value.images?.size == 2 }
        assertEquals(2, vm.viewState.value.albums.first().countMedia)

        vm.postAction(ImageLocalAction.ShowCastImage(true, vm.viewState.value.images!![0], context, 0))
        awaitUntil("the first photo is cast") { played.size == 1 && vm.viewState.value.isCast && vm.viewState.value.enableNext }
        assertServed(photos[0])
        vm.postAction(ImageLocalAction.NextMedia(context))
        awaitUntil("the next photo is cast") { vm.viewState.value.indexImage == 1 && played.size == 2 }
        assertServed(photos[1])
        vm.postAction(ImageLocalAction.PreviousMedia(context))
        awaitUntil("the previous photo is cast") { vm.viewState.value.indexImage == 0 && played.size == 3 }
        assertServed(photos[0])
    }

    @Test
    fun aVideoAndASongAreServedAndCast() {
        val video = file("clip.mp4", 500)
        val song = file("song.mp3", 300)
        FakeMediaStore.install("video" to video, "audio" to song)
        NanoHttpServer.startServer(context)
        val videos = VideoLocalViewModel_Factory.newInstance(castUseCase(context, played))
        videos.postAction(VideoLocalAction.FetchGetVideos(context))
        awaitUntil("the video is listed") { videos.viewState.value.videos?.size == 1 }
        videos.postAction(VideoLocalAction.ShowCastVideo(true, videos.viewState.value.videos!![0], 0, context))
        awaitUntil("the video is cast") { played.size == 1 }
        assertServed(video)

        val audios = AudioLocalViewModel_Factory.newInstance(castUseCase(context, played))
        audios.postAction(AudioLocalAction.FetchGetAudio(context))
        awaitUntil("the song is listed") { audios.viewState.value.audios?.size == 1 }
        audios.postAction(AudioLocalAction.ShowCastAudio(true, audios.viewState.value.audios!![0], context, 0))
        awaitUntil("the song is cast") { played.size == 2 && audios.viewState.value.isCast }
        assertServed(song)
    }
}
