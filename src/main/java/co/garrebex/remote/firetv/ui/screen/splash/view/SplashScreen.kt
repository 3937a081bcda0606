/*
 * Shows a splash screen with a centred logo and an indeterminate progress bar, starts the view
 * model's loading once, and navigates away when loading completes. SplashScreen reads
 * SplashViewModel's viewState in a lifecycle-aware way, and init has to run before isCompleted can
 * become true. The target screen depends on isFirstOpen: the intro screen when it is true,
 * otherwise the home screen.
 */
package co.garrebex.remote.firetv.ui.screen.splash.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel
import co.garrebex.remote.firetv.ui.theme.Color111
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import timber.log.Timber

/**
 * Declared on BoxScope so it can call align, and with no progress value the bar animates
 * indefinitely. It is drawn as a 100 by 2 dp line, 100 dp above the bottom centre.
 */
@Composable
fun BoxScope.CustomLinearProgressBar() {
    LinearProgressIndicator(
        modifier = Modifier
            .padding(bottom = 100.dp)
            .width(100.dp)
            .height(2.dp)
            .align(Alignment.BottomCenter),
        color = ColorWhite
    )
}

@Composable
fun SplashScreen(
    navController: NavHostController,
    model: SplashViewModel = hiltViewModel(),
) {
    val viewState = model.viewState.collectAsStateWithLifecycle()
    // A plain remember keeps this flag only while the screen stays in composition.
    val isInitialized = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Initialise the view model only once per composition
    LaunchedEffect(isInitialized.value) {
        // Setting the flag to true changes the effect's key and relaunches it, so this check makes
        // the second run do nothing.
        if (!isInitialized.value) {
            model.init(context)
            isInitialized.value = true
        }
    }

    // Leave the splash screen once loading has completed
    LaunchedEffect(viewState.value.isCompleted) {
        Timber.tag(javaClass.simpleName).d(viewState.value.isCompleted.toString())
        // The effect runs at the first composition and again each time isCompleted changes, but it
        // navigates only when the value is true.
        if (viewState.value.isCompleted) {
            // The splash route is removed inclusively before navigating, so Back cannot return to
            // it.
            navController.popBackStack(ScreenName.SplashScreen.route, inclusive = true)
            if (viewState.value.isFirstOpen) {
                navController.navigate(ScreenName.IntroScreen.route)
            } else {
                navController.navigate(ScreenName.HomeScreen.route)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color111)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_splash_screen_small),
            contentDescription = "Background",
            modifier = Modifier
                .align(Alignment.Center)
                .size(100.dp)
        )
        CustomLinearProgressBar()
    }
}
