/*
 * Draws remote-control keys and turns raw pointer input into key events. ButtonRoku is a single
 * key with press feedback and an optional long press. ViewDirection places four DirectionKey edges
 * and an OK centre, all routed through the directionPress modifier, which reports a tap as the key
 * with a null action and a hold as a DOWN then UP pair. ViewTrackpad turns the first movement of a
 * drag into one arrow direction and hands it to viewDetectTrackpadClick, while a tap sends OK.
 * Each composable only reports keys through its callbacks and sends nothing itself.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One remote key: the pressed or released background with the key's icon. A tap sends the key;
 * with onLongPress set, a hold of two seconds sends the long press instead. A crown marks a key
 * that needs premium.
 */
@Composable
fun ButtonRoku(
    key: RemoteKey,
    modifier: Modifier = Modifier,
    onLongPress: ((RemoteKey) -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (RemoteKey) -> Unit,
) {
    // The scope outlives each gesture, so the long-press coroutine can be launched from onPress
    // and cancelled once the finger lifts.
    val scope = rememberCoroutineScope()
    // isPressed is shared with buttonRokuLargeLongPress: it drives the on or off background and
    // also tells the release branch below whether the long press already ran.
    val isPressed = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .semantics { contentDescription = key.name }
            .pointerInput(key, onLongPress) {
                // The gesture loop restarts only when key or onLongPress changes. With onLongPress
                // null no coroutine starts and longPress stays null, so every completed press is a
                // click.
                detectTapGestures(onPress = {
                    isPressed.value = true
                    val longPress = onLongPress?.let { scope.launch { buttonRokuLargeLongPress(it, key, isPressed) } }
                    val released = tryAwaitRelease()
                    longPress?.cancel()
                    // Still pressed means the long press did not fire, so a release is a click; a
                    // cancelled press (a swipe that moves the pager) is none.
                    if (isPressed.value) {
                        isPressed.value = false
                        // released is false when the press was cancelled, so the background resets
                        // without sending anything.
                        if (released) onClick(key)
                    }
                })
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                if (isPressed.value) R.drawable.bg_button_circle_on else R.drawable.bg_button_circle_off
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Icon(
            painter = painterResource(key.res),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorWhite
        )
        // enabled only adds the crown at the top end; the key still handles presses and calls
        // onClick.
        if (!enabled) {
            Image(
                painter = painterResource(R.drawable.ic_crown),
                contentDescription = "crown",
                modifier = Modifier
                    .height(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * The round d-pad with OK in the centre. A tap sends the key with no key action (DOWN_UP); a hold
 * sends keyDown on press and keyUp on release.
 */
@Composable
fun ViewDirection(
    key: RemoteKey,
    modifier: Modifier = Modifier,
    onKey: (RemoteKey, MLFireTVActionKey?) -> Unit,
) {
    // The 24 dp padding sits outside the 240 dp circle, so the whole pad takes 288 dp.
    Box(
        modifier = modifier
            .padding(24.dp)
            .size(240.dp)
            .clip(CircleShape)
            .background(ColorC1D, CircleShape)
            .semantics { contentDescription = key.name }
    ) {
        // Along each axis an edge key, the OK disc and the opposite edge key measure 72 + 96 + 72
        // = 240 dp, exactly the pad's width, so the keys meet the centre disc with no gap.
        DirectionKey(RemoteKey.UP, Modifier.align(Alignment.TopCenter), onKey)
        DirectionKey(RemoteKey.DOWN, Modifier.align(Alignment.BottomCenter), onKey)
        DirectionKey(RemoteKey.LEFT, Modifier.align(Alignment.CenterStart), onKey)
        DirectionKey(RemoteKey.RIGHT, Modifier.align(Alignment.CenterEnd), onKey)
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(96.dp)
                .clip(CircleShape)
                .background(Color717, CircleShape)
                .directionPress(RemoteKey.OK, onKey),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.ok), color = ColorWhite)
        }
    }
}

/**
 * Each edge key is a 72 dp hit area around its 24 dp icon, and all of its input goes through
 * directionPress.
 */
@Composable
private fun DirectionKey(
    key: RemoteKey,
    modifier: Modifier,
    onKey: (RemoteKey, MLFireTVActionKey?) -> Unit,
) {
    Box(
        modifier = modifier
            .size(72.dp)
            .directionPress(key, onKey),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(key.res),
            contentDescription = key.name,
            modifier = Modifier.size(24.dp),
            tint = ColorWhite
        )
    }
}

/**
 * detectTapGestures calls onTap only when no long press fired, so each press ends in exactly one
 * of two ways: a single onKey with a null action, or DOWN at the long-press timeout followed by
 * UP.
 */
private fun Modifier.directionPress(
    key: RemoteKey,
    onKey: (RemoteKey, MLFireTVActionKey?) -> Unit,
): Modifier = semantics { contentDescription = key.name }.pointerInput(key) {
    // isHeld is shared by the three callbacks of one gesture loop and reset at the start of every
    // press, so an earlier hold cannot add an extra UP to a later tap.
    var isHeld = false
    detectTapGestures(
        onTap = { onKey(key, null) },
        onLongPress = {
            isHeld = true
            onKey(key, MLFireTVActionKey.DOWN)
        },
        onPress = {
            isHeld = false
            tryAwaitRelease()
            // A hold that became a long press ends with keyUp when the finger lifts.
            if (isHeld) {
                // The result of tryAwaitRelease is ignored, so a held press that is cancelled
                // rather than lifted still sends UP, and no DOWN is left without its UP.
                onKey(key, MLFireTVActionKey.UP)
            }
        }
    )
}

/**
 * The touch pad: a swipe sends the arrow of its direction, a tap sends OK.
 */
@Composable
fun ViewTrackpad(modifier: Modifier = Modifier, onClick: (RemoteKey) -> Unit) {
    // Each swipe's direction is reported from a coroutine in this scope, which keeps running after
    // the drag gesture ends.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .padding(24.dp)
            .size(280.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(ColorC1D)
            .semantics { contentDescription = RemoteKey.TRACKPAD.name }
            .pointerInput(Unit) {
                // The tap and drag detectors are separate pointerInput blocks on one box; a drag
                // consumes its changes, which cancels the pending tap, so only a touch without
                // movement sends OK.
                detectTapGestures(onTap = { onClick(RemoteKey.OK) })
            }
            .pointerInput(Unit) {
                // The Ref holders give the flag and the job one mutable identity that
                // viewDetectTrackpadClick can read and change; both live as long as this
                // pointerInput block.
                val isEvent = Ref.BooleanRef()
                val job = Ref.ObjectRef<Job?>()
                detectDragGestures { change, drag ->
                    change.consume()
                    // One key a swipe: later moves are ignored until the 200 ms guard ends.
                    if (!isEvent.element) {
                        // The larger axis of the first reported movement wins. A drag of (5, -12)
                        // has |5| < |12|, so it is vertical, and y < 0 gives top. Equal
                        // magnitudes, (0, 0) included, fall to the vertical branch.
                        val dri = if (kotlin.math.abs(drag.x) > kotlin.math.abs(drag.y)) {
                            if (drag.x > 0) "right" else "left"
                        } else {
                            if (drag.y > 0) "bottom" else "top"
                        }
                        // The flag is set before launching, so later drag events of the same swipe
                        // skip this block even before the coroutine starts.
                        isEvent.element = true
                        job.element = scope.launch { viewDetectTrackpadClick(isEvent, dri, onClick, job) }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(RemoteKey.TRACKPAD.res),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = ColorActionPrimarySelected
        )
    }
}
