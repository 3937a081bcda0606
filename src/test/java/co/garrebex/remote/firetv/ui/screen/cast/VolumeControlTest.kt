package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolumeControlTest {
    @Test
    fun theSliderPercentIsSentToTheTvAsAFraction() {
        val volumes = mutableListOf<Community.VolumeRequest>()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = VolumeControlViewModel_Factory.newInstance(castUseCase(context, mutableListOf(), volumes))
        vm.postAction(VolumeControlAction.VolumeAction(35f))
        awaitUntil("a volume was sent") { volumes.isNotEmpty() }
        assertEquals(0.35, volumes.single().volume!!, 1e-6)
    }
}
