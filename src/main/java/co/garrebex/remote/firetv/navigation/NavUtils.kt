/*
 * Extension functions on NavController that wrap navigation with route checks and pass
 * JSON-encoded data in both directions. Forward data is carried in routes built by
 * ScreenName.extensionDataRouter. Backward data is written by popBackStackData into the previous
 * entry's saved state handle and read by getBackStackData once that entry is on top. A file-level
 * isPop flag is set only while cusPopStack pops, and in single mode cusNavigate and
 * cusNavigateWithArg skip navigation while it is set.
 */
package co.garrebex.remote.firetv.navigation

import android.annotation.SuppressLint

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.navArgument

import com.google.gson.Gson

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator.Extras as NavigatorExtras

import com.google.gson.reflect.TypeToken

/**
 * A top-level variable, so it is shared by every NavController in the process.
 */
private var isPop = false

@SuppressLint("RestrictedApi")
fun NavController.checkListNavExist(target: ScreenName): Boolean {
    val currentDestination = graph.let {
        when (it.route) {
            target.route -> {
                it
            }

            else -> {
                if (graph.matchRoute(target.route) != null) {
                    graph
                } else {
                    val isCurrent =
                        currentBackStack.value.lastOrNull()?.destination ?: graph
                    if (isCurrent is NavGraph) {
                        isCurrent
                    } else {
                        isCurrent.parent!!
                    }.run {
                        if (target.route.isBlank()) {
                            null
                        } else {
                            this.findNode(
                                target.route,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    return if (currentDestination == null) false else true
}


/**
 * True when the top entry's route differs from the target's, including when the back stack is
 * empty, so callers navigate on true.
 */
fun NavController.checkNavExist(target: ScreenName) =
    currentBackStackEntry?.destination?.route != target.route

fun <T> createArguments(): List<NamedNavArgument> {
    return listOf(
        navArgument(DataPassNavigation.dataArg) {
            nullable = true
            this.type = DataNavType<Any>()
        }
    )
}

fun NavController.cusNavigate(
    target: ScreenName,
    isSingle: Boolean = false,
    navOptions: NavOptions? = null,
    navigatorExtras: NavigatorExtras? = null
) {
    if (isSingle) {
        if (checkNavExist(target)) {
            if (!isPop) {
                navigate(target.route, navOptions)
            }
        }
    } else {
        // Non-single mode only avoids pushing the screen already shown, and it ignores isPop.
        if (currentDestination?.route == target.route) {
            return
        } else {
            navigate(target.route, navOptions)
        }
    }
}

fun NavController.navigateWithArg(
    target: ScreenName,
    arg: Any,
    isSingle: Boolean = false,
    navOptions: NavOptions? = null,
    navigatorExtras: NavigatorExtras? = null
) {
    // Unlike cusNavigateWithArg, this path does not check isPop.
    if (isSingle) {
        if (checkNavExist(target)) {
            navigate(target.extensionDataRouter(arg), navOptions)
        }
    } else {
        navigate(target.extensionDataRouter(arg), navOptions)
    }
}

fun NavController.cusNavigateWithArg(
    target: ScreenName,
    isSingle: Boolean = false,
    navOptions: NavOptions? = null,
    navigatorExtras: NavigatorExtras? = null,
    arg: Any
) {
    if (isSingle) {
        if (checkNavExist(target)) {
            if (!isPop) {
                navigate(target.extensionDataRouter(arg), navOptions)
            }
        }
    } else {
        navigate(target.extensionDataRouter(arg), navOptions)
    }
}

fun NavController.cusPopStack(routePop: ScreenName) {
    // Matches the exact route or any route that starts with it, so a top route such as
    // "guide_screen?parametersArg={parametersArg}" also counts for GuideScreen.
    if (currentBackStackEntry?.destination?.route == routePop.route ||
        (currentBackStackEntry?.destination?.route.let { route ->
            route?.let { it.startsWith(routePop.route, false) }
        } == true)
    ) {
        if (checkListNavExist(ScreenName.HomeScreen)) {
            if (!isPop) {
                isPop = true
                // Pops up to and including the routePop destination, and isPop stays true only for
                // the duration of this call.
                popBackStack(routePop.route, true)
                isPop = false
            }
        }
    }
}

@SuppressLint("SuspiciousIndentation")
inline fun <reified T> NavController.getBackStackData(
    key: String = DataPassNavigation.dataPop
): T? {
    currentBackStackEntry?.let { entry ->
        entry.savedStateHandle?.let { handle ->
            if (handle.contains(key)) {
                // The value is left in the handle, so later reads return the same data until it is
                // overwritten.
                val data = currentBackStackEntry?.savedStateHandle?.get<String>(key)
                if (data != null && !data.isBlank()) {
                    val type = object : TypeToken<T>() {}.type
                    return Gson().fromJson<T>(data, type)
                }
            }
        }
    }
    return null
}

fun NavController.popBackStackData(
    data: Any,
    key: String = DataPassNavigation.dataPop
) {
    // Skip the current entry and take the nearest previous entry that is not a graph.
    val iterator = currentBackStack.value.reversed().iterator()
    if (iterator.hasNext()) {
        iterator.next()
    }
    iterator.asSequence()
        .let { backStack ->
            val handle: SavedStateHandle? = backStack.firstOrNull { it.destination !is NavGraph }
                ?.savedStateHandle
            // If there is no earlier entry that is not a graph, nothing is stored, but the pop
            // below still happens.
            handle?.set(key, Gson().toJson(data))
        }
    popBackStack()
}
