/*
 * Shows the intro walkthrough as a horizontal pager of full-width images supplied by the view
 * model's state, with three indicator dots, a continue button and, for non-premium users, an
 * optional banner ad. The button advances the pager page by page; on the last page it opens a
 * rating dialog. Either dialog action removes the intro from the back stack and navigates to home
 * for premium users or to the subscription intro otherwise. Premium status also shifts the dots
 * and the spacing under the button.
 */
package co.garrebex.remote.firetv.ui.screen.intro.view

import app.analytics.AnalyticRequest
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroAction
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel
import co.garrebex.remote.firetv.ui.screen.rating.view.DialogRatingBasic
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorBackgroundHover
import co.garrebex.remote.firetv.ui.theme.ColorTextWarning
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import kotlinx.coroutines.launch
import app.analysis.MLAnalysis

@Composable
fun IntroScreen(
    navController: NavController,
    viewModel: IntroViewModel = hiltViewModel(),
    premiumManager: AppPremiumManager = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp

    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // The premium flag comes from the store state flow, so the dots, the ad area and the
    // post-dialog destination all follow it as it changes.
    val storekitState by premiumManager.storekitStateFlow.collectAsStateWithLifecycle()
    val isPremium by rememberUpdatedState(storekitState.isPremium)

    val listIntro by rememberUpdatedState(state.listIntro)

    // The page count is read through a lambda, so the pager follows the list size when the view
    // model fills the list after Init.
    val statePage = rememberPagerState { listIntro.size }

    val showRatingDialog = remember { mutableStateOf(false) }
    // The flag lives in remember, so it guards against a second Init only while the screen stays
    // in composition.
    var isInitialized by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        if (!isInitialized) {
            isInitialized = true

            // The composition's context is handed to the view model, which is expected to load the
            // intro list from it.
            viewModel.postAction(IntroAction.Init(context))
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        HorizontalPager(
            state = statePage,
        ) {

            // Keyed on the page index, so the event fires each time a page enters composition,
            // including when it is scrolled back to; page index 0 is sent as "INTRO_1".
            LaunchedEffect(it) {
                MLAnalysis.track(
                    AnalyticRequest(
                        "INTRO_${it + 1}",
                        null,
                    )
                )
            }

            // Filling 95% of the height leaves the bottom strip as black box background.
            Image(
                painter = painterResource(listIntro[it].image),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.95f),
                contentScale = ContentScale.FillWidth,
            )
        }

        // The dots sit at a fixed fraction of the screen height, so an 800dp screen puts them
        // 496dp from the top, plus the inner padding below.
        Row(
            Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = (screenHeightDp * 0.62).dp
                ),
        ) {

            // Exactly three dots are drawn; the dot whose index equals the current page gets the
            // warning colour, and every dot but the last has 4dp trailing space.
            repeat(3) {
                Box(
                    Modifier
                        .padding(
                            top = if (isPremium) 48.dp else 20.dp,
                            end = if (it != 2) 4.dp else 0.dp,
                        )
                        .width(8.dp)
                        .height(8.dp)
                        .background(
                            if (statePage.currentPage == it) ColorTextWarning
                            else ColorWhite,
                            CircleShape,
                        )
                )
            }
        }


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
        ) {
            Button(
                onClick = {
                    // The last page opens the rating dialog, the others move on to the next page
                    if (statePage.currentPage == listIntro.size - 1) {
                        showRatingDialog.value = true
                    } else {
                        // The scroll runs in the screen's coroutine scope because
                        // animateScrollToPage suspends and onClick cannot.
                        scope.launch {
                            statePage.animateScrollToPage(statePage.currentPage + 1)
                        }
                    }
                    viewModel.postAction(IntroAction.ButtonPressed(statePage.currentPage))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.buttonHeight)
                    .padding(horizontal = 28.dp)
                    .clip(
                        shape = RoundedCornerShape(12.dp)
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorBackgroundHover,
                    contentColor = Color.White,
                ),
            ) {
                Text(
                    text = stringResource(R.string.continue_btn),
                    color = ColorActionPrimarySelected,
                    style = AppTextStyle.button,
                )
            }

            // Non-premium users get 12dp spacing and a banner only when remote config has a banner
            // entry whose introScreen flag is exactly true; a null entry or flag shows no ad.
            // Premium users get a 50dp gap instead.
            if (!isPremium) {
                VSpacing(12.dp)
                RemoteConfigService.adControl.banner?.let {
                    if (it.introScreen == true) {
                        BannerAds()
                    }
                }
            } else {
                VSpacing(50.dp)
            }
        }

    }


    // The dialog receives the visibility state itself, then a dismiss handler and a rate handler.
    if (showRatingDialog.value) {
        DialogRatingBasic(
            showRatingDialog,
            {
                showRatingDialog.value = false
                // Popping the intro route inclusively removes this screen, so back from the next
                // screen does not return here.
                navController.popBackStack(ScreenName.IntroScreen.route, true)
                navController.navigate(
                    if (isPremium) {
                        ScreenName.HomeScreen.route
                    } else {
                        ScreenName.IntroSubscription.route
                    },
                    null,
                )
            },
            {
                // The rate handler pops the intro before leaving for the store page, so the app's
                // stack is already moved on when the user comes back.
                navController.popBackStack(ScreenName.IntroScreen.route, true)
                // Open the store page so the user can rate the app
                val playStoreUrl = AppEnvConfig.playStoreUrl
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)).apply {
                        // NEW_TASK lets the view intent start even when the composition context is
                        // not an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Any exception from starting the store activity is caught, so the navigation
                    // below still runs when no app can handle the store link.
                    ContextCompat.startActivity(context, intent, null)
                } catch (_: Exception) {
                }
                // Uses the same premium rule as the dismiss handler: home for premium users, the
                // subscription intro for everyone else.
                navController.navigate(
                    if (isPremium) {
                        ScreenName.HomeScreen.route
                    } else {
                        ScreenName.IntroSubscription.route
                    },
                    null,
                )
            },
        )
    }

}
