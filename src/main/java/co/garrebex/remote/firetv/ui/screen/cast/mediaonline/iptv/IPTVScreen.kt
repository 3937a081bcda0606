/*
 * Builds the IPTV sheet from IPTVViewModel's state. isIPTV switches the list between playlists and
 * the chosen playlist's channels. isCast adds a player block (logo, title, controls) above that
 * list. Two effects report cast status and the current channel upward. Casting a channel and Next
 * pass castGated against the usage limit. onBack, shared by the toolbar and the system back key,
 * undoes one level per press.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarIPTV
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorEF3
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * The IPTV sheet: the playlists, then the channels of the chosen one; a channel is cast to the TV
 * and played, paused and stepped from the player row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IPTVScreen(
    navController: NavHostController,
    iptvViewModel: IPTVViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    isShowMediaCast: Boolean,
    onCloseDialog: () -> Unit,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Used only to launch the suspending hide when the sheet closes.
    val scope = rememberCoroutineScope()
    val viewState by iptvViewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()

    // Runs on first composition and on each change of isCast, so the parent learns of every start
    // and end of casting.
    LaunchedEffect(viewState.isCast) { onScreenCast(viewState.isCast) }
    // Keyed only on iptv. A change in enableNext or enablePrevious alone is reported with the next
    // channel change.
    LaunchedEffect(viewState.iptv) { onEnableNextPrevious(viewState.iptv, viewState.enableNext, viewState.enablePrevious) }

    // Over the cast limit the subscription screen opens instead of the action.
    val castGated: (() -> Unit) -> Unit = { action ->
        if (limitUsageState.isLimitCast) {
            // The subscription screen opens with this sheet's source names, and the gated action
            // is not run.
            navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("IPTV_CASTING", "CASTING_PLAYER"))
        } else {
            // CastPress is posted first, then the gated action runs.
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            action()
        }
    }
    // Back leaves the player first, then the channel list, then closes the sheet.
    val onBack: () -> Unit = {
        when {
            // ActionBack carries only the flag being cleared. isCast is checked first, so with a
            // channel cast the first back closes the player, the second returns to playlists, and
            // the third closes the sheet.
            viewState.isCast -> iptvViewModel.postAction(IPTVAction.ActionBack(isCast = false))
            viewState.isIPTV -> iptvViewModel.postAction(IPTVAction.ActionBack(isIPTV = false))
            else -> {
                // onCloseDialog runs before the hide animation is launched.
                onCloseDialog()
                scope.launch { modalBottomSheetState.hide() }
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The 64 dp bottom padding leaves room for the casting bar when isShowMediaCast is
                // true.
                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize()
                        .background(Color505),
                    topBar = { ToolBarIPTV(null, stringResource(R.string.iptv), onBack) },
                    backgroundColor = Color505
                ) { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues).padding(horizontal = 20.dp)) {
                        // The player block sits above the list; the channel list stays visible
                        // below it.
                        if (viewState.isCast) {
                            // current may be null. The logo then falls back to the sample
                            // drawable, and the title falls back to an empty string.
                            val current = viewState.iptv?.ipTV
                            Box(
                                modifier = Modifier.fillMaxWidth().aspectRatio(1.78f).background(ColorC1D),
                                contentAlignment = Alignment.Center
                            ) {
                                AsyncImage(
                                    model = current?.tvgLogo,
                                    contentDescription = current?.title,
                                    placeholder = painterResource(R.drawable.ic_channel_sample),
                                    error = painterResource(R.drawable.ic_channel_sample),
                                    modifier = Modifier.size(96.dp)
                                )
                            }
                            Text(
                                text = current?.title.orEmpty(),
                                modifier = Modifier.padding(vertical = 8.dp),
                                style = AppTextStyle.typography.subtitle1.copy(color = ColorWhite, fontSize = 16.sp)
                            )
                            // IPTV has no slideshow, so onAutoPlay does nothing and isAutoPlay is
                            // false. Play posts PauseVideo whatever the state. info is the TV's
                            // reported state. Previous is not gated; Next goes through castGated.
                            UIActionImageCast(
                                onAutoPlay = {},
                                onPrevious = { iptvViewModel.postAction(IPTVAction.PreviousMedia) },
                                onPlay = { iptvViewModel.postAction(IPTVAction.PauseVideo) },
                                onNext = { castGated { iptvViewModel.postAction(IPTVAction.NextMedia) } },
                                enablePrevious = viewState.enablePrevious,
                                enableNext = viewState.enableNext,
                                isAutoPlay = false,
                                isAutoPlayOn = false,
                                info = viewState.mediaStateInfo
                            )
                        }
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // With isIPTV false the playlist names show under a heading. Picking
                            // one posts ChannelIPTVChannel and is not gated by the limit.
                            if (!viewState.isIPTV) {
                                item {
                                    Text(
                                        text = stringResource(R.string.lb_channel_list),
                                        modifier = Modifier.padding(vertical = 12.dp),
                                        style = AppTextStyle.typography.h6.copy(color = ColorWhite, fontSize = 20.sp, lineHeight = 21.sp)
                                    )
                                }
                                items(viewState.listIPChannel) { channel ->
                                    ItemIPTV(channel.name, null, false) {
                                        iptvViewModel.postAction(IPTVAction.ChannelIPTVChannel(channel))
                                    }
                                }
                            } else {
                                // A null channel list shows no rows. The row at indexIPTV is
                                // highlighted as current.
                                val channels = viewState.listIPTV.orEmpty()
                                items(channels.size) { index ->
                                    val media = channels[index]
                                    ItemIPTV(media.ipTV?.title.orEmpty(), media.ipTV?.tvgLogo, index == viewState.indexIPTV) {
                                        // Casting passes the channel together with its index, then
                                        // runs only if castGated allows it.
                                        castGated { iptvViewModel.postAction(IPTVAction.ShowCastIPTV(true, media, index)) }
                                    }
                                }
                            }
                            // A trailing 180 dp spacer after the last row.
                            item { Spacer(modifier = Modifier.height(180.dp)) }
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color505
    ) {
        // Back is intercepted only while the sheet is visible, and it uses the same level-by-level
        // onBack as the toolbar.
        BackHandler(enabled = modalBottomSheetState.isVisible) { onBack() }
    }
}

/**
 * One playlist or channel row: logo (or the sample logo), title, and a highlight when current.
 */
@Composable
private fun ItemIPTV(title: String, logo: String?, isCurrent: Boolean, onClick: () -> Unit) {
    // The 4 dp vertical padding comes before the background and clickableSingle, so the gap
    // between rows is neither coloured nor clickable. The 12 dp padding inside it is both.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(if (isCurrent) ColorEF3 else ColorC1D, RoundedCornerShape(8.dp))
            .clickableSingle(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil shows fallback for a null logo, which playlist rows always pass. placeholder covers
        // loading, and error covers a failed load.
        AsyncImage(
            model = logo,
            contentDescription = title,
            placeholder = painterResource(R.drawable.ic_channel_sample),
            error = painterResource(R.drawable.ic_channel_sample),
            fallback = painterResource(R.drawable.ic_channel_sample),
            modifier = Modifier.size(40.dp)
        )
        // Long titles are cut to one line.
        Text(
            text = title,
            maxLines = 1,
            modifier = Modifier.padding(start = 12.dp),
            style = AppTextStyle.typography.subtitle1.copy(color = ColorWhite, fontSize = 15.sp)
        )
    }
}
