/*
 * Assembles the Fire TV remote screen and routes key presses through one connection, usage-limit
 * and ad check. FireTVScreen collects the remote, premium and usage-limit state and hands them,
 * with the pager state, to FireTVPagerContent and FireTVItemContent. It also builds the onKey
 * handler that the d-pad, the touch pad and the bottom row call. TopRemote, TopRemoteMedia and
 * BottomRemote only lay out keys through KeyRow and ButtonRoku and pass each press to their
 * onClick; the caller's handler decides whether a key is sent. directionCurrent, shared with the
 * pager content, picks the d-pad or the touch pad.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.remote.directionConnect
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRoku
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRokuVol
import co.garrebex.remote.firetv.ui.screen.remote.view.ViewDirection
import co.garrebex.remote.firetv.ui.screen.remote.view.ViewTrackpad
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import kotlinx.coroutines.launch

/**
 * Every square key here is 64 dp; with KeyRow's 16 dp gaps a four-key row measures 4 × 64 + 3 × 16
 * = 304 dp.
 */
private val keySize = 64.dp

/**
 * The Fire TV remote: two pages of keys (main and media) with their dots, the d-pad or the touch
 * pad below them, then back, home and menu.
 */
@Composable
fun FireTVScreen(
    padding: PaddingValues,
    navController: NavHostController,
    onShowInputTextBottom: () -> Unit,
    onVoiceAssistantButton: () -> Unit,
    onDiscover: () -> Unit,
    viewModel: FireTVViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
    manager: AppPremiumManager = hiltViewModel(),
) {
    val uiFireTVState = viewModel.viewState.collectAsState()
    val storekitState by manager.storekitStateFlow.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    // rememberUpdatedState lets the long-lived key lambdas read the premium flag as it is at press
    // time, not as it was when they were created.
    val isPremiumState = rememberUpdatedState(storekitState.isPremium)
    // Starts on the d-pad; the touch pad shows only after this shared state is set to TRACKPAD.
    val directionCurrent = remember { mutableStateOf<RemoteKey?>(RemoteKey.DIRECTION) }
    // The pager has two pages, and the dot row below repeats itemContent for each of them, so
    // changing pageCount changes both.
    val pageStage = rememberPagerState(pageCount = { 2 })
    val pagerContent = FireTVPagerContent(
        onVoiceAssistantButton, limitAdViewModel, uiFireTVState, navController, onShowInputTextBottom,
        viewModel, isPremiumState, onDiscover, directionCurrent
    )
    val itemContent = FireTVItemContent(pageStage)

    // The d-pad, the touch pad and the bottom keys share the page handler's rule: count the press,
    // then send the key only while connected, else open discovery. At the usage limit a key opens
    // the subscription screen instead; below it the key counts toward the limit.
    val onKey: (RemoteKey, MLFireTVActionKey?) -> Unit = { key, actionKey ->
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            // The ad counter is fed on every press, connected or not, but only when remote
            // config's interstitial setting turns it on for the remote screen; a null setting
            // counts as off.
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }
        if (uiFireTVState.value.isConnected) {
            // The key and the premium flag go to directionConnect, and the send happens only
            // inside its onConnected callback.
            directionConnect(
                navController = navController,
                onConnected = {
                    if (limitUsageState.isLimitRemote) {
                        // limitUsageState is read through its delegate at press time, so reaching
                        // the limit during a session redirects the very next press, and that key
                        // is not sent.
                        navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("REMOTE"))
                    } else {
                        limitUsageViewModel.postAction(LimitUsageAction.RemotePress)
                        // The press is counted before the command is posted; actionKey is null for
                        // taps and DOWN or UP for d-pad holds.
                        viewModel.postAction(FireTVAction.ActionCommand(key, actionKey))
                    }
                },
                remoteKey = key,
                isPremium = isPremiumState.value
            )
        } else {
            onDiscover.invoke()
        }
    }

    // The whole remote scrolls vertically so the pager, the pad and the bottom row stay reachable
    // on short screens.
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(state = pageStage, modifier = Modifier.fillMaxWidth()) { page ->
            pagerContent(page)
        }
        Row(modifier = Modifier.padding(vertical = 8.dp)) {
            repeat(pageStage.pageCount) { index -> itemContent(index) }
        }
        // Any value other than TRACKPAD, null included, shows the d-pad.
        if (directionCurrent.value == RemoteKey.TRACKPAD) {
            // The touch pad emits only taps and arrows, so its keys always go out with a null
            // action, like BottomRemote's keys.
            ViewTrackpad(onClick = { key -> onKey(key, null) })
        } else {
            ViewDirection(key = RemoteKey.DIRECTION, onKey = onKey)
        }
        BottomRemote(
            onClick = { key -> onKey(key, null) },
            onLongPress = {
                // Holding HOME opens the Fire TV quick menu.
                if (uiFireTVState.value.isConnected) {
                    // This long press bypasses onKey, so it neither counts toward the usage limit
                    // nor feeds the ad counter.
                    viewModel.postAction(FireTVAction.ShowRoot())
                } else {
                    onDiscover.invoke()
                }
            }
        )
    }
}

/**
 * Page 0: power, sleep, Alexa and keyboard; the d-pad/touch pad switch, settings and mute; app
 * shortcuts. The Alexa key is throttled for two seconds after each use.
 */
@Composable
fun TopRemote(isPremium: Boolean, onAlexa: () -> Unit, onClick: (RemoteKey) -> Unit) {
    // The scope lets the Alexa handler run as a coroutine that can suspend, apart from the click
    // callback.
    val scope = rememberCoroutineScope()
    val throttle = remember { mutableStateOf(false) }
    // The effect restarts on every change of the flag, so each time throttle changes,
    // awaitThrottleReset starts over.
    LaunchedEffect(throttle.value) {
        awaitThrottleReset(throttle)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // KeyRow appends the extra keys after the listed ones, so this row reads ON, SLEEP, MIC,
        // KEYBOARD; MIC uses its own handler instead of onClick.
        KeyRow(listOf(RemoteKey.ON, RemoteKey.SLEEP), onClick) {
            ButtonRoku(key = RemoteKey.MIC, modifier = Modifier.size(keySize), enabled = isPremium) {
                // A tap while the flag is still set is dropped here, before any coroutine starts.
                if (!throttle.value) {
                    scope.launch { onTopRemoteAlexaClick(onAlexa, throttle) }
                }
            }
            ButtonRoku(key = RemoteKey.KEYBOARD, modifier = Modifier.size(keySize), onClick = onClick)
        }
        KeyRow(listOf(RemoteKey.DIRECTION), onClick) {
            // Non-premium users see a crown on TRACKPAD, but the press still reaches onClick.
            ButtonRoku(key = RemoteKey.TRACKPAD, modifier = Modifier.size(keySize), enabled = isPremium, onClick = onClick)
            ButtonRoku(key = RemoteKey.SETTING, modifier = Modifier.size(keySize), onClick = onClick)
            ButtonRoku(key = RemoteKey.MUTE, modifier = Modifier.size(keySize), onClick = onClick)
        }
        KeyRow(listOf(RemoteKey.YOUTUBE, RemoteKey.NETFLIX, RemoteKey.HULU, RemoteKey.SPOTIFY), onClick)
    }
}

/**
 * Page 1: seek back, play/pause, seek forward; volume, mute and menu.
 */
@Composable
fun TopRemoteMedia(isPremium: Boolean, onClick: (RemoteKey) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        KeyRow(listOf(RemoteKey.PREVIOUS, RemoteKey.PLAY, RemoteKey.NEXT), onClick)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The volume rocker is one key wide and two keys tall, 64 × 128 dp, and the row
            // centres the square keys beside it.
            ButtonRokuVol(width = keySize, height = keySize * 2, onClick = onClick)
            ButtonRoku(key = RemoteKey.MUTE, modifier = Modifier.size(keySize), onClick = onClick)
            ButtonRoku(key = RemoteKey.E_MANUAL, modifier = Modifier.size(keySize), onClick = onClick)
        }
    }
}

/**
 * Back, home and menu under the d-pad; holding home sends onLongPress.
 */
@Composable
fun BottomRemote(onClick: (RemoteKey) -> Unit, onLongPress: (RemoteKey) -> Unit) {
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ButtonRoku(key = RemoteKey.BACK, modifier = Modifier.size(keySize), onClick = onClick)
        ButtonRoku(key = RemoteKey.HOME, modifier = Modifier.size(keySize), onLongPress = onLongPress, onClick = onClick)
        // Only HOME receives onLongPress; BACK and E_MANUAL react to taps alone.
        ButtonRoku(key = RemoteKey.E_MANUAL, modifier = Modifier.size(keySize), onClick = onClick)
    }
}

@Composable
private fun KeyRow(keys: List<RemoteKey>, onClick: (RemoteKey) -> Unit, more: @Composable () -> Unit = {}) {
    // The listed keys come first, in list order, and the more slot follows, all 16 dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        keys.forEach { key ->
            ButtonRoku(key = key, modifier = Modifier.size(keySize), onClick = onClick)
        }
        more()
    }
}
