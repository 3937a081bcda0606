package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.runtime.MutableState

import co.garrebex.remote.firetv.data.model.RemoteKey

import kotlinx.coroutines.delay

// Fires the long press when the key is still held after two seconds.
internal suspend fun buttonRokuLargeLongPress(
    onLongPress: (RemoteKey) -> Unit,
    remoteKey: RemoteKey,
    isPressed: MutableState<Boolean>
) {
    delay(2000)
    // A key released within the two seconds never fires the long press.
    if (isPressed.value) {
        onLongPress(remoteKey)
        // Cleared so the same hold cannot fire the long press a second time.
        isPressed.value = false
    }
}
