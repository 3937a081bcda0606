package co.garrebex.remote.firetv.ui.screen.remote.view

import co.garrebex.remote.firetv.data.model.RemoteKey

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// Sends the key for the swipe direction, then after 200 ms clears the flag and cancels the job.
internal suspend fun viewDetectTrackpadClick(
    isEvent: Ref.BooleanRef,
    dri: String,
    onClick: (RemoteKey) -> Unit,
    job: Ref.ObjectRef<Job?>
) {
    isEvent.element = true
    // Any other direction string sends no key but still keeps the flag set for 200 ms.
    when (dri) {
        "bottom" -> onClick(RemoteKey.DOWN)
        "top" -> onClick(RemoteKey.UP)
        "left" -> onClick(RemoteKey.LEFT)
        "right" -> onClick(RemoteKey.RIGHT)
    }
    // The flag stays true for this window before it is cleared.
    delay(200)
    isEvent.element = false
    job.element?.cancel()
}
