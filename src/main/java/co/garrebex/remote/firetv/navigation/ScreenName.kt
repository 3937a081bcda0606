/*
 * Lists the app's screens by route string and builds the route forms used to pass data to them.
 */
package co.garrebex.remote.firetv.navigation

import android.net.Uri

import com.google.gson.Gson

import timber.log.Timber

/**
 * Screen in application
 */
sealed class ScreenName(val route: String) {
    object MiraCastScreen : ScreenName("mira_cast_screen")
    object SplashScreen : ScreenName("splash_screen")
    object HomeScreen : ScreenName("home_screen")
    object IntroScreen : ScreenName("intro_screen")
    object IntroSubscription : ScreenName("intro_subscription")
    object WidgetGuidelineScreen : ScreenName("widget_guideline_screen")
    object SubscriptionScreen : ScreenName("subscription_screen")
    object WebBrowserScreen : ScreenName("web_browser_screen")
    object VideoLocalScreen : ScreenName("video_local_screen")
    object LanguageScreen : ScreenName("language_screen")
    object GuideScreen : ScreenName("guide_screen")
}

/**
 * Serializes the data with Gson, percent-encodes it and appends it as the parametersArg query
 * value: for the string abc the JSON is abc in quotes, which encodes to %22abc%22 and gives
 * home_screen?parametersArg=%22abc%22.
 */
fun ScreenName.extensionDataRouter(dataPass: Any): String {
    val dataEncode = Uri.encode(
        Gson().toJson(dataPass)
    )
    val route =
        this.route + "?${DataPassNavigation.dataArg}=" + dataEncode

    // The tag applies to the following Timber.d call, which logs the full route.
    Timber.tag(DataPassNavigation::class.java.simpleName)
    Timber.d(route)
    return route
}

fun ScreenName.extensionRouter(): String {
    // Builds the placeholder pattern route?parametersArg={parametersArg} that a destination
    // declares so routes from extensionDataRouter can match it.
    val route =
        this.route + "?${DataPassNavigation.dataArg}={${DataPassNavigation.dataArg}}"
    return route
}
