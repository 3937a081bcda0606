/*
 * Renders the top remote section for a pager page: page 0 shows TopRemote and page 1 shows
 * TopRemoteMedia, and each gets a remembered key-click handler. Both handlers follow the same
 * path. They may first report the press to the ad-limit view model. Then, if the TV is connected,
 * they hand the key to directionConnect with an onConnected callback that acts on it; otherwise
 * they open discovery. Connection and premium values are read from State holders at click time, so
 * the handlers see current values without being recreated.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.ui.screen.remote.directionConnect

class FireTVPagerContent(
    private val onAlexa: () -> Unit,
    private val limitAdViewModel: LimitAdViewModel,
    private val uiFireTVState: State<FireTVState>,
    private val navController: NavHostController,
    private val onKeyboard: () -> Unit,
    private val viewModel: FireTVViewModel,
    private val isPremiumState: State<Boolean>,
    private val onDiscover: () -> Unit,
    private val directionCurrent: MutableState<RemoteKey?>,
) {
    @Composable
    operator fun invoke(page: Int) {

        // Any page other than 0 or 1 composes nothing.
        when (page) {
            0 -> {
                TopRemote(
                    isPremiumState.value,
                    onAlexa,
                    remember(
                        limitAdViewModel,
                        uiFireTVState,
                        navController,
                        onKeyboard,
                        viewModel,
                        isPremiumState,
                        onDiscover,
                    ) {
                        { key: RemoteKey ->
                            val adControl = RemoteConfigService.adControl.interstitial
                            // The ad press is posted only when the interstitial settings exist and
                            // enable remoteScreen, and a null interstitial counts as disabled. The
                            // press is posted even when the TV is not connected.
                            if (adControl?.remoteScreen == true) {
                                limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                            }
                            // Reading uiFireTVState.value inside the lambda gets the connection
                            // status at the moment of the press, not at composition.
                            if (uiFireTVState.value.isConnected) {
                                // isPremium is passed only here; the media page's call to
                                // directionConnect leaves it out.
                                directionConnect(
                                    navController = navController,
                                    remoteKey = key,
                                    onConnected = {
                                        // Trackpad and direction switch the control mode instead of sending a command
                                        when (key) {
                                            RemoteKey.TRACKPAD, RemoteKey.DIRECTION -> {
                                                directionCurrent.value = key
                                            }

                                            RemoteKey.KEYBOARD -> onKeyboard.invoke()
                                            else -> {
                                                viewModel.postAction(
                                                    FireTVAction.ActionCommand(
                                                        key
                                                    )
                                                )
                                            }
                                        }
                                    },
                                    isPremium = isPremiumState.value
                                )
                            } else {
                                // Without a connection, the key is not acted on and discovery is
                                // opened instead.
                                onDiscover.invoke()
                            }
                        }
                    }
                )
            }

            1 -> {
                // The handler is held in a val and remembered on the objects it captures, so
                // TopRemoteMedia receives the same lambda across recompositions.
                val onRemoteClick = remember(
                    limitAdViewModel,
                    uiFireTVState,
                    navController,
                    onDiscover,
                    viewModel,
                ) {
                    { key: RemoteKey ->
                        val adControl = RemoteConfigService.adControl.interstitial
                        if (adControl?.remoteScreen == true) {
                            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                        }
                        if (uiFireTVState.value.isConnected) {
                            // Unlike page 0, every key here, including TRACKPAD, DIRECTION or
                            // KEYBOARD, is posted as an ActionCommand.
                            directionConnect(
                                navController = navController,
                                remoteKey = key,
                                onConnected = { viewModel.postAction(FireTVAction.ActionCommand(key)) }
                            )
                        } else {
                            onDiscover.invoke()
                        }
                    }
                }
                TopRemoteMedia(
                    isPremiumState.value,
                    onRemoteClick
                )
            }
        }
    }
}
