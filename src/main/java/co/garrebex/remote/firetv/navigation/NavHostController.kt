/*
 * Builds the app's single navigation graph, which starts on the splash route and registers every
 * destination through setComposable so that all screens share the same slide and fade transitions.
 * Each destination except splash returns early when its back stack entry is already destroyed,
 * logs a screen view once per entry into composition, and then renders its screen with the one
 * shared controller. The subscription and intro-subscription routes choose between two screen
 * variants from RemoteConfigService.subscriptionVersion. The subscription route also rebuilds a
 * SubscriptionArg from a URI-encoded JSON route argument.
 */
package co.garrebex.remote.firetv.navigation

import app.analysis.MLAnalysis
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.data.remoteConfig.model.SubscriptionVersion
import co.garrebex.remote.firetv.ui.screen.home.HomeScreen
import co.garrebex.remote.firetv.ui.screen.intro.view.IntroScreen
import co.garrebex.remote.firetv.ui.screen.intro_subs.view.IntroSubsScreen
import co.garrebex.remote.firetv.ui.screen.intro_subs.view.IntroSubsScreenV2
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageScreen
import co.garrebex.remote.firetv.ui.screen.miracast.view.MiraCastView
import co.garrebex.remote.firetv.ui.screen.splash.view.SplashScreen
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.screen.subscription.view.SubscriptionScreen
import co.garrebex.remote.firetv.ui.screen.subscription.view.SubscriptionScreenV2
import co.garrebex.remote.firetv.ui.screen.guide.widget.WidgetGuidelineScreen
import java.lang.reflect.Type

/**
 * Hosts the whole navigation graph. Every screen receives the same controller, so navigation calls
 * made from any screen act on this host's back stack.
 */
@Composable
fun NavHostController() {
    // rememberNavController keeps the same controller across recompositions. Creating a new one
    // here would reset the back stack on every recomposition.
    val navController: NavHostController = rememberNavController()
    // The system-bar and keyboard insets are applied once to the host, so the destinations below
    // do not pad for them again.
    NavHost(
        navController = navController,
        startDestination = ScreenName.SplashScreen.route,
        modifier = Modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize().imePadding(),
        builder = {
            setComposable(
                route = ScreenName.HomeScreen.extensionRouter(),
                arguments = createArguments<Any>()
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Keyed on Unit, this runs once each time the entry enters composition, not on
                // recompositions. Returning to this screen with back composes it again and logs a
                // second view.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("CAST_HOME", "CAST_HOME")
                })
                // The DESTROYED check above sits before this call, so a popped entry that is still
                // animating out draws nothing and logs nothing.
                HomeScreen(
                    navController = navController
                )

            }

            setComposable(
                route = ScreenName.MiraCastScreen.route,
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Logs one mirroring view per entry into composition, like the home route.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("MIRRORING", "MIRRORING")
                })
                MiraCastView(
                    navController = navController
                )
            }

            setComposable(
                route = ScreenName.IntroScreen.route,
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Logs the intro view once per entry into composition.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("INTRO", "INTRO")
                })
                IntroScreen(
                    navController = navController
                )
            }

            setComposable(
                route = ScreenName.SubscriptionScreen.extensionRouter(),
                arguments = createArguments<Any>()
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Logs the view before the argument is parsed, so it is recorded whether or not an
                // argument is present.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("SUBSCRIPTION_PAGE", "SUBSCRIPTION_PAGE")
                })
                // The argument is passed as URI-encoded JSON
                val arg = if (stackEntry.arguments?.containsKey("parametersArg") == true) {
                    // A missing key or a null string gives a null arg, and both screen variants
                    // accept null.
                    stackEntry.arguments?.getString("parametersArg")?.let {
                        // The anonymous TypeToken subclass captures SubscriptionArg as a
                        // reflective Type for Gson.
                        val type: Type = object : TypeToken<SubscriptionArg>() {}.type
                        // Uri.decode reverses percent-encoding first, so for example %7B%7D
                        // becomes {} before Gson reads it.
                        Gson().fromJson<SubscriptionArg>(
                            Uri.decode(it),
                            type
                        )
                    }
                } else null
                // The version is read on every composition of this route. Any value other than
                // Version1 selects the V2 screen.
                if (RemoteConfigService.subscriptionVersion == SubscriptionVersion.Version1){
                    // The V1 screen takes the parsed argument as arg.
                    SubscriptionScreen(
                        navController = navController,
                        arg = arg
                    )
                } else {
                    // The V2 screen takes the same value under the parameter name subscriptionArg.
                    SubscriptionScreenV2(
                        navController = navController,
                        subscriptionArg = arg
                    )
                }
            }

            setComposable(
                route = ScreenName.SplashScreen.route,
            ) {
                // Unlike the other routes, splash has no destroyed-state check and logs no screen
                // view.
                SplashScreen(navController = navController)
            }

            setComposable(
                route = ScreenName.IntroSubscription.extensionRouter(),
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Logs once per entry, before the variant below is chosen.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("INTRO_SUBSCRIPTION", "INTRO_SUBSCRIPTION")
                })
                // Uses the same version rule as the subscription route: Version1 selects the first
                // screen and everything else selects V2.
                if(RemoteConfigService.subscriptionVersion == SubscriptionVersion.Version1){
                    IntroSubsScreen(navController)
                }else{
                    IntroSubsScreenV2(navController)
                }

            }

            setComposable(
                route = ScreenName.LanguageScreen.route,
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                // Logs the language view once per entry into composition.
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("LANGUAGE", "LANGUAGE")
                })
                LanguageScreen(navController)
            }

            setComposable(
                route = ScreenName.WidgetGuidelineScreen.route,
            ) { stackEntry ->
                if (stackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
                LaunchedEffect(Unit, block = {
                    MLAnalysis.logScreenView("WIDGET_GUIDELINE", "WIDGET_GUIDELINE")
                })
                // Renders the widget guideline screen after its single view log.
                WidgetGuidelineScreen(
                    navController = navController
                )
            }
        }
    )
}

/**
 * Duration in milliseconds, shared by all four transitions in setComposable, so changing it
 * retimes every screen change together.
 */
const val speedAnimation = 500

/**
 * Wraps composable with fixed transitions. On a push, the new screen slides up from the bottom
 * while the old one fades out. On a pop, the previous screen fades back in while the current one
 * slides down. Each transition takes speedAnimation milliseconds.
 */
fun NavGraphBuilder.setComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(
    route, arguments, deepLinks,
    enterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(speedAnimation))
    },
    exitTransition = {
        fadeOut(tween(speedAnimation))
    },
    popEnterTransition = {
        fadeIn(tween(speedAnimation))
    },
    popExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(speedAnimation))
    },
    content = content
)
