/*
 * Hosts the home tabs in a pager with a bottom bar and manages the modal bottom sheets and dialogs
 * laid over them. Each sheet has a Boolean flag and a ModalBottomSheetState kept in step by a pair
 * of LaunchedEffects: one shows or hides the sheet when the flag changes, the other clears the
 * flag once the sheet stops being visible, for example after a swipe down. The view models' state
 * flows drive the current page, the limit dialog, the Wi-Fi dialog and the Fire TV connection
 * status. The subscription screen is opened at most once after launch and once per connection.
 * Events from EventBus open the Alexa sheets.
 */
package co.garrebex.remote.firetv.ui.screen.home

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.base.EventBus
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverAction
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverBottomSheet
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel
import co.garrebex.remote.firetv.ui.screen.discover.HowToConnectBottomSheet
import co.garrebex.remote.firetv.ui.screen.discover.dialog.ConnectWifi
import co.garrebex.remote.firetv.ui.screen.discover.dialog.DisconnectBottomSheet
import co.garrebex.remote.firetv.ui.screen.home.dialog.LimitInterstitialDialog
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.InputTextBottomSheet
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.Color111
import co.garrebex.remote.firetv.widget.WidgetNotification
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every view model defaults to hiltViewModel(), so callers normally pass only the
 * NavHostController.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(navController: NavHostController,
homeModel: HomeViewModel = hiltViewModel(),
limitAdModel: LimitAdViewModel = hiltViewModel(),
androidViewModel: AppPremiumManager = hiltViewModel(),
discoverModel: DiscoverViewModel = hiltViewModel(),
castViewModel: CastViewModel = hiltViewModel(),
channelViewModel: ChannelViewModel = hiltViewModel(),
remoteViewModel: RemoteViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The State holder is kept alongside the delegated value so it can be passed to HomeBottomBar,
    // which can then read later values itself.
    val stateHolder = homeModel.viewState.collectAsState()
    val state by stateHolder
    val limitState by limitAdModel.viewState.collectAsState()
    val discoverViewStateHolder = discoverModel.viewState.collectAsState()
    val discoverViewState by discoverViewStateHolder
    val premiumState by androidViewModel.storekitStateFlow.collectAsState()
    // Passed as a State object to HomeBottomBar; rememberUpdatedState keeps one holder that always
    // carries the latest premium flag.
    val isPremiumState = rememberUpdatedState(premiumState.isPremium)
    val isPremium by isPremiumState

    // Uses remember, not rememberSaveable, so after the activity is recreated the permission
    // request runs again.
    var isInitialized by remember { mutableStateOf(false) }
    // The permission result is ignored; nothing on this screen depends on whether the user grants
    // it.
    val notificationPermissionRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }
    // Set by the tab pages through the last HomeTabPage callback and read by HomeBottomBar.
    val allowBannerAd = remember { mutableStateOf<MediaType?>(null) }
    val isShowDiscoverBottomSheetState = remember { mutableStateOf(false) }
    var isShowDiscoverBottomSheet by isShowDiscoverBottomSheetState
    var isShowHowToConnectBottomSheet by remember { mutableStateOf(false) }
    var isShowDisconnectBottomSheet by remember { mutableStateOf(false) }
    val isShowAlexaGuidelineState = remember { mutableStateOf(false) }
    var isShowAlexaGuideline by isShowAlexaGuidelineState
    val isShowAlexaBottomSheetState = remember { mutableStateOf(false) }
    var isShowAlexaBottomSheet by isShowAlexaBottomSheetState
    val isShowNotifyInstallDialog = rememberSaveable { mutableStateOf(false) }
    val listTag by rememberUpdatedState(state.lisTab)
    val deviceCurrent by rememberUpdatedState(discoverViewState.deviceCurrent)
    // skipHalfExpanded makes this sheet move only between Hidden and Expanded; the other sheets
    // below use the same setting.
    val modalInputTextBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    var isShowInputTextBottom by remember { mutableStateOf(false) }

    LaunchedEffect(isInitialized) {
        if (isInitialized) return@LaunchedEffect
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        isInitialized = true
    }

    // Also runs on the first composition, so the widget notification matches the premium flag from
    // the start: premium starts it if it is not running, and non-premium stops it if it is.
    LaunchedEffect(isPremium) {
        try {
            if (isPremium) {
                if (!WidgetNotification.IS_RUNNING) {
                    WidgetNotification.start(context)
                }
            } else {
                if (WidgetNotification.IS_RUNNING) {
                    WidgetNotification.stop(context)
                }
            }
        } catch (ex: Throwable) {
            // Failures of the widget notification are ignored
        }
    }

    // The page count is read through a lambda, so a change to listTag updates the pager without
    // creating new state.
    val pageStage = rememberPagerState(pageCount = { listTag.size })
    // Saveable, so the paywall shown at launch opens at most once, even across recreation.
    val hasNavigated = rememberSaveable { mutableStateOf(false) }
    // Set after the paywall opens for a new connection and reset at NOT_CONNECT, so each fresh
    // connection can open it once more.
    val hasConnectedNavigated = rememberSaveable { mutableStateOf(false) }

    var isFirstOpen: Boolean? = remember { state.isFirstOpen }
    val discoverSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val howToConnectSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val disconnectModalSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val alexaGuidelineModalSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val alexaModalSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Copies the latest first-open value into the local isFirstOpen that the effect at 147 checks;
    // both effects use the same key.
    LaunchedEffect(state.isFirstOpen) {
        isFirstOpen = state.isFirstOpen
    }

    val isDialogLimit = remember { mutableStateOf(false) }

    // Moves the pager whenever the view model changes the current page.
    LaunchedEffect(state.pageCurrent) {
        pageStage.animateScrollToPage(state.pageCurrent)
    }

    // Mirrors the view model's flag into local state, so dismissing the dialog clears it here
    // without a call back to the view model.
    LaunchedEffect(limitState.isShowDialog) {
        isDialogLimit.value = limitState.isShowDialog
    }

    LaunchedEffect(state.isFirstOpen) {
        // Only an explicit false passes this check. For example, null returns at once, while false
        // for a non-premium user who has not yet been sent there opens the paywall after 1000 ms
        // with the HOME and LAUNCH_APP arguments.
        if (isFirstOpen == null || isFirstOpen == true) return@LaunchedEffect
        if (premiumState.isPremium) return@LaunchedEffect
        if (hasNavigated.value) return@LaunchedEffect

        delay(1000)
        navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
            arg = SubscriptionArg("HOME", "LAUNCH_APP"))

        hasNavigated.value = true

    }

    // Opens the discover sheet on the first composition; show() suspends until the sheet is shown,
    // and only then is the flag set.
    LaunchedEffect(Unit) {
        scope.launch {
            discoverSheetState.show()
            isShowDiscoverBottomSheet = true
        }
    }

    // Each collector takes only its own event type from the bus and shows its sheet.
    LaunchedEffect(Unit) {
        // The handler receives the State object, so the events it handles can set the flag that
        // the effect at 267 turns into a visible sheet.
        val handler = AlexaBottomSheetEventHandler(isShowAlexaBottomSheetState)
        AlexaBottomSheetEventFlow(EventBus.eventsFlow).collect { handler.invokeSuspend(it) }
    }

    LaunchedEffect(Unit) {
        val handler = AlexaGuidelineEventHandler(isShowAlexaGuidelineState)
        AlexaGuidelineEventFlow(EventBus.eventsFlow).collect { handler.invokeSuspend(it) }
    }

    // Receives the live State holder of the discover view state, not one value, together with the
    // sheet state and its flag.
    LaunchedEffect(Unit) {
        DiscoverBottomSheetObserver(discoverViewStateHolder, discoverSheetState, isShowDiscoverBottomSheetState)
            .invokeSuspend()
    }

    LaunchedEffect(isShowInputTextBottom) {
        if (isShowInputTextBottom) {
            modalInputTextBottom.show()
        }
    }

    // A swipe or a hide() leaves the sheet invisible; clearing the flag removes
    // InputTextBottomSheet from composition and lets the effect at 183 show it again next time.
    LaunchedEffect(modalInputTextBottom.isVisible) {
        if (!modalInputTextBottom.isVisible) {
            isShowInputTextBottom = false
        }
    }

    val mlFireState by rememberUpdatedState(discoverViewState.mlFireTVState)

    // Hiding the sheet on CONNECTED makes it invisible, which the effect at 213 then handles.
    LaunchedEffect(mlFireState) {
        if (mlFireState == MLFTVStatus.CONNECTED) {
            discoverSheetState.hide()
        } else if (mlFireState == MLFTVStatus.NOT_CONNECT) {
            hasConnectedNavigated.value = false
        }
    }

    LaunchedEffect(isShowDiscoverBottomSheet) {
        if (isShowDiscoverBottomSheet) {
            discoverSheetState.show()
        } else {
            discoverSheetState.hide()
        }
    }

    // Besides clearing the flag, this opens the paywall once per connection. For example, on
    // CONNECTED the effect at 199 hides the sheet, and this effect sends a non-premium user to the
    // subscription screen with CONNECTED_DEVICE. After NOT_CONNECT resets the guard, the next
    // connection does the same again.
    LaunchedEffect(discoverSheetState.isVisible) {
        if (!discoverSheetState.isVisible) {
            isShowDiscoverBottomSheet = false

            if (!isPremium && mlFireState == MLFTVStatus.CONNECTED && !hasConnectedNavigated.value) {
                hasConnectedNavigated.value = true
                navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                    arg = SubscriptionArg("HOME", "CONNECTED_DEVICE"))
            }
        }
    }

    LaunchedEffect(isShowDisconnectBottomSheet) {
        if (isShowDisconnectBottomSheet) {
            disconnectModalSheet.show()
        } else {
            disconnectModalSheet.hide()
        }
    }

    LaunchedEffect(howToConnectSheetState.isVisible) {
        if (!howToConnectSheetState.isVisible) {
            isShowHowToConnectBottomSheet = false
        }
    }

    LaunchedEffect(isShowHowToConnectBottomSheet) {
        if (isShowHowToConnectBottomSheet) {
            howToConnectSheetState.show()
        } else {
            howToConnectSheetState.hide()
        }
    }

    LaunchedEffect(disconnectModalSheet.isVisible) {
        if (!disconnectModalSheet.isVisible) {
            isShowDisconnectBottomSheet = false
        }
    }

    LaunchedEffect(isShowAlexaGuideline) {
        if (isShowAlexaGuideline) {
            alexaGuidelineModalSheet.show()
        } else {
            alexaGuidelineModalSheet.hide()
        }
    }

    LaunchedEffect(alexaGuidelineModalSheet.isVisible) {
        if (!alexaGuidelineModalSheet.isVisible) {
            isShowAlexaGuideline = false
        }
    }

    LaunchedEffect(isShowAlexaBottomSheet) {
        if (isShowAlexaBottomSheet) {
            alexaModalSheet.show()
        } else {
            alexaModalSheet.hide()
        }
    }

    LaunchedEffect(alexaModalSheet.isVisible) {
        if (!alexaModalSheet.isVisible) {
            isShowAlexaBottomSheet = false
        }
    }

    // Shared by HomeBottomBar and every tab page, which all read and write the same state.
    val onShowBannerAd = remember { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            HomeBottomBar(
                onShowBannerAd, pageStage, discoverSheetState, alexaModalSheet, alexaGuidelineModalSheet,
                navController, limitAdModel, homeModel, allowBannerAd, isPremiumState, stateHolder
            )
        },
        backgroundColor = Color111
    ) { paddingValues ->
        Column(modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())) {
            // With no tabs, no pager is composed and the page count stays zero.
            if (listTag.isNotEmpty()) {
                // Swiping is disabled, so pages change only through state.pageCurrent and the
                // effect at 139.
                HorizontalPager(state = pageStage, modifier = Modifier, userScrollEnabled = false) { page ->
                    HomeTabPage(
                        listTag[page], onShowBannerAd, navController, remoteViewModel, castViewModel,
                        isShowNotifyInstallDialog, channelViewModel,
                        { isShowInputTextBottom = true },
                        { isShowDiscoverBottomSheet = true },
                        { allowBannerAd.value = it }
                    )
                }
            }
        }
    }

    // Each sheet composable exists only while its flag is true; the paired effects clear the flag
    // after the sheet hides.
    if (isShowDiscoverBottomSheet) {
        DiscoverBottomSheet(discoverSheetState, discoverModel, isPremium, deviceCurrent,
                { isShowHowToConnectBottomSheet = true }, { isShowDisconnectBottomSheet = true })
    }

    if (isShowHowToConnectBottomSheet) {
        // hide() suspends, so it runs in the composition scope; once the sheet is invisible, the
        // effect at 233 clears the flag.
        HowToConnectBottomSheet(howToConnectSheetState, {
            scope.launch {
                howToConnectSheetState.hide()
            }
        })
    }

    if (isShowDisconnectBottomSheet) {
        DisconnectBottomSheet(disconnectModalSheet, {
            // Posts the disconnect and then clears the flag, so the effect at 225 hides the sheet.
            discoverModel.postAction(DiscoverAction.ActionDisconnectDevice)
            isShowDisconnectBottomSheet = false
        })
    }

    if (isShowAlexaGuideline) {
        AlexaGuidelineBottomSheet(alexaGuidelineModalSheet, {
            // The sheet reports notShowAgain; the work runs in a coroutine because it receives
            // sheet states whose show and hide calls suspend.
            notShowAgain -> scope.launch {
                showAlexaGuidelineSheet(alexaGuidelineModalSheet, notShowAgain, homeModel, isShowAlexaBottomSheetState)
            }
        })
    }

    if (isShowAlexaBottomSheet) {
        AlexaBottomSheet(alexaModalSheet)
    }

    // Premium users never see the limit dialog, even while the view model reports it; dismissing
    // clears only the local flag.
    if (isDialogLimit.value && !isPremium) {
        LimitInterstitialDialog({
            isDialogLimit.value = false
        })
    }

    // Shown while the discover view state reports a lost Wi-Fi connection; closing asks the view
    // model to clear that state.
    if (discoverViewState.isWifiDisconnect) {
        ConnectWifi(
            context,
            {
                discoverModel.postAction(DiscoverAction.CloseWifiDialog)
            }
        )
    }

    if (isShowInputTextBottom) {
        // The three callbacks map typed text, backspace and long text to their remote actions,
        // which go to the same RemoteViewModel as the tab pages.
        InputTextBottomSheet(modalInputTextBottom,
            { text ->
                remoteViewModel.postAction(RemoteAction.SendTextAction(text))
            },
            {
                remoteViewModel.postAction(RemoteAction.SendBackSpace)
            },
            { text ->
                remoteViewModel.postAction(RemoteAction.SendLongText(text))
            })
    }

}
