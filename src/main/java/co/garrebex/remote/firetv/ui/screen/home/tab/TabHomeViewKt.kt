/*
 * Draws the home screen's top tab row from a list of tab descriptors, keeping the highlighted tab,
 * icon tints and an animated underline in step with a pager's current page. Tapping a tab records
 * an analytics event and logs a screen view for most tab kinds. It then either asks the caller to
 * switch pages or, for tabs locked behind premium by remote config, opens the subscription screen
 * instead. A private modifier places a fixed-width underline from the selected tab's bounds, and a
 * small extension turns resource ids into strings.
 */
package co.garrebex.remote.firetv.ui.screen.home.tab

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.analysis.MLAnalysis
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorB9A
import co.garrebex.remote.firetv.util.TextAutoScale

/**
 * Selection is read only from pagerState.currentPage, so a click changes nothing on screen by
 * itself; the caller's pageChange must move the pager for the highlight to follow. The pager must
 * not have more pages than tabs, since the indicator indexes tabPositions by the current page.
 */
@Composable
fun TabHomeView(
    isPremium: Boolean,
    navController: NavHostController,
    showTabs: Boolean,
    tabs: List<TabData>,
    pagerState: PagerState,
    pageChange: (Int) -> Unit
) {
    // With showTabs false nothing is composed, not even an empty row.
    if (showTabs) {

        val customTabWidth = 48.dp
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            containerColor = Color717,
            contentColor = Color717,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[pagerState.currentPage],
                        tabWidth = customTabWidth
                    ).clip(RoundedCornerShape(4.dp)),
                    height = 2.dp,
                    color = ColorActionPrimarySelected,
                )
            },
            tabs = {
                tabs.forEachIndexed { index, _ ->
                    val colorSelect =
                        if (pagerState.currentPage == index) ColorActionPrimarySelected else ColorB9A
                    // Read on every composition of every tab; when isPremium is true the lock test
                    // below is false whatever remote config says.
                    val featurePremium = RemoteConfigService.featurePremium
                    // Cast and channel tabs can be locked behind premium by remote config
                    val conditionTab = !isPremium && (
                        (tabs[index].type == TabType.CAST && featurePremium.bottom_tab_cast == true) ||
                            (tabs[index].type == TabType.CHANNEL && featurePremium.bottom_tab_channel == true)
                        )
                    val selected = pagerState.currentPage == index
                    // The handler logs before branching, so a tap on a locked tab still counts as
                    // a tabbar click; the tabbar value is the title's resource id, not its text.
                    Tab(
                        selected = selected,
                        onClick = {
                            val params: MutableMap<String, Any> = LinkedHashMap()
                            params["tabbar"] = tabs[index].title
                            params["app_name"] = "Fire Remote"
                            params["package"] = "com.tvcast.firetv"
                            MLAnalysis.trackEvent("tabbar_clicked", params)
                            when (tabs[index].type) {
                                // Only SETTING, CHANNEL and CAST log a screen view; REMOTE falls
                                // to the empty else branch.
                                TabType.SETTING -> MLAnalysis.logScreenView("SETTING", "SETTING")
                                TabType.CHANNEL -> MLAnalysis.logScreenView("CHANNEL", "CHANNEL")
                                TabType.CAST -> MLAnalysis.logScreenView("CAST_HOME", "CAST_HOME")
                                else -> {}
                            }
                            if (conditionTab) {
                                // A locked tab never calls pageChange, so the pager keeps its page
                                // while the subscription screen opens with HOME in both
                                // SubscriptionArg fields.
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg("HOME", "HOME")
                                )
                            } else {
                                pageChange(index)
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        text = {
                            val titles = tabs.map { tab ->
                                tab.title.stringRes()
                            }
                            // Smaller font when any tab title is long
                            val tabNameLength = if (titles.any { it.length >= 10 }) {
                                // Every tab gets the same size because it is picked from all
                                // titles: for titles of 6, 8 and 13 characters, 13 is over 11 so
                                // all use 8.sp, while a longest title of 10 or 11 gives 10.sp.
                                if (titles.any { it.length > 11 }) 8 else 10
                            } else {
                                // Used only when every title is 9 characters or fewer.
                                12
                            }

                            TextAutoScale(
                                text = tabs[index].title.stringRes(),
                                style = AppTextStyle.typography.subtitle1.copy(
                                    color = colorSelect,
                                    fontSize = tabNameLength.sp
                                ),
                                maxLines = 1,
                                textAlign = TextAlign.Center,
                            )
                        },
                        icon = {
                            Box(contentAlignment = Alignment.TopEnd) {
                                Icon(
                                    painter = painterResource(tabs[index].res),
                                    contentDescription = "icon",
                                    modifier = Modifier.size(35.dp).padding(7.dp),
                                    tint = colorSelect
                                )
                                // Crown sits over the icon's top-right corner, through the Box's
                                // TopEnd alignment, only for tabs that open the subscription
                                // screen.
                                if (conditionTab) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_crown),
                                        contentDescription = ""
                                    )
                                }
                            }
                        },
                    )
                }
            },
        )
    }
}

/**
 * Built with composed so each use keeps its own animation state.
 */
private fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
) = composed(
    inspectorInfo = debugInspectorInfo {
        value = currentTabPosition
    }
) {

    // The caller always passes the same width, so this stays at its target; in practice only the
    // offset below animates, sliding the underline over 150 ms when the page changes.
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing), label = ""
    )
    // Centers the indicator of width tabWidth inside the current tab
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.width + currentTabPosition.left - tabWidth) / 2,
        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
        label = ""
    )
    // fillMaxWidth then wrapContentSize(BottomStart) pins the bar to the row's left edge so x is
    // measured from there. For a tab at left 100.dp and width 120.dp, x is (100 + 120 + 100 - 48)
    // / 2 = 136.dp, so the 48.dp bar spans 136 to 184 with its middle at 160, the tab's middle; y
    // lifts it by 78.dp.
    return@composed fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset, y = (-78).dp)
        .width(currentTabWidth)
}

/**
 * The receiver must be a string resource id, and this can only run inside composition.
 */
@Composable
private fun Int.stringRes(): String = stringResource(this)
