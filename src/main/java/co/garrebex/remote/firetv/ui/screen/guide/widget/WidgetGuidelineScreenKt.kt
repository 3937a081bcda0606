/*
 * Runs a two-page guide for adding a home-screen widget. The first page shows an intro and an add
 * button; the button animates the pager to the second page and logs an event. The second page
 * shows four widget previews in a two-by-two grid, with at most one selected at a time, and a
 * finish button. The chosen option is identified by its drawable resource id. On finish, that id
 * picks the widget receiver, the pin-dialog preview layout and the analytics size label. Users who
 * are not premium, according to the manager's storekit state flow, are sent to the subscription
 * screen instead.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget

import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseView
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.widget.MyAppWidgetReceiverOption1
import co.garrebex.remote.firetv.widget.MyAppWidgetReceiverOption2
import co.garrebex.remote.firetv.widget.MyAppWidgetReceiverOption3
import co.garrebex.remote.firetv.widget.MyAppWidgetReceiverOption4
import co.garrebex.remote.firetv.util.findActivity
import kotlinx.coroutines.launch

/**
 * Hosts the pager and the finish logic; only the second page's callback touches premium state,
 * widget pinning and navigation.
 */
@Composable
fun WidgetGuidelineScreen(navController: NavController, manager: AppPremiumManager = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The page count is fixed at two. User swiping is disabled below, so the first page's button
    // is the only way forward, and nothing on screen moves back from page two.
    val pageStage = rememberPagerState(pageCount = { 2 })
    val storekitState by manager.storekitStateFlow.collectAsState()
    // rememberUpdatedState lets the finish callback read the premium flag current at tap time, so
    // a purchase made on the subscription screen counts once the user returns here.
    val isPremium by rememberUpdatedState(storekitState.isPremium)

    BaseView(
        modifier = Modifier.background(Color.Black),
        topBar = {
            Row(
                modifier =
                    Modifier
                        .padding(top = 20.dp)
                        .height(AppDimens.appBarButtonHeight)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Back button that pops this guide off the navigation stack; it is 32dp wide,
                // matching the empty Box that closes the row.
                Box(
                    modifier =
                        Modifier
                            .padding(start = 20.dp)
                            .size(32.dp)
                            .background(Color(0xFF1B1C1D), RoundedCornerShape(12.dp))
                            .clickableSingle { navController.popBackStack() },
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.Center),
                    )
                }
                // Title between the back button and the spacer; the SpaceBetween arrangement keeps
                // it between the two 32dp boxes.
                TextAutoScale(
                    text = stringResource(id = R.string.fire_tv_remote_widget),
                    style =
                        TextStyle(
                            color = Color(0xFFDAE4F0),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily(Font(R.font.manrope)),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        ),
                )
                // Keeps the title centred against the back button
                Box(modifier = Modifier.size(32.dp))
            }
        },
    ) { padding ->
        HorizontalPager(
            state = pageStage,
            modifier = Modifier.padding(padding).fillMaxSize(),
            userScrollEnabled = false,
        ) { page ->
            when (page) {
                // Intro page; its callback is the only thing that moves the pager to the selection
                // page.
                0 ->
                    WidgetGuideline1 {
                        // animateScrollToPage is a suspend function, so it runs in the
                        // composition-bound scope; the tracking call below does not wait for the
                        // animation.
                        scope.launch { pageStage.animateScrollToPage(1) }
                        MLAnalysis.track(AnalyticRequest("start_add_widget", null))
                    }
                // The selection page calls back only with a non-null drawable id, because its
                // finish button ignores taps while nothing is selected.
                1 ->
                    WidgetGuideline2 { selected ->
                        if (!isPremium) {
                            // Non-premium users go to the subscription screen and nothing is
                            // pinned. This guide stays on the stack so they can come back to it.
                            navController.cusNavigateWithArg(
                                ScreenName.SubscriptionScreen,
                                arg = SubscriptionArg("WIDGET_GUIDELINE", "WIDGET"),
                            )
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Runs only on API 26 (O) and above, where requestPinAppWidget exists.
                            // For a premium user on an older release, a tap on finish does
                            // nothing.
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            // Maps the chosen drawable to its widget receiver; any id outside the
                            // four options falls back to option 1.
                            val receiverClass =
                                when (selected) {
                                    R.drawable.widget_option1 -> MyAppWidgetReceiverOption1::class.java
                                    R.drawable.widget_option2 -> MyAppWidgetReceiverOption2::class.java
                                    R.drawable.widget_option3 -> MyAppWidgetReceiverOption3::class.java
                                    R.drawable.widget_option4 -> MyAppWidgetReceiverOption4::class.java
                                    else -> MyAppWidgetReceiverOption1::class.java
                                }

                            // Chooses the layout the system pin dialog shows as a preview, using
                            // the same mapping and the same fallback to option 1 as the receiver
                            // above.
                            val previewLayout =
                                when (selected) {
                                    R.drawable.widget_option1 -> R.layout.widget_preview_option_1
                                    R.drawable.widget_option2 -> R.layout.widget_preview_option_2
                                    R.drawable.widget_option3 -> R.layout.widget_preview_option_3
                                    R.drawable.widget_option4 -> R.layout.widget_preview_option_4
                                    else -> R.layout.widget_preview_option_1
                                }
                            // The provider component must match the receiver class picked above,
                            // or the launcher would be asked to pin a different widget than the
                            // one previewed.
                            val myProvider = ComponentName(context, receiverClass)
                            // AppWidgetManager.EXTRA_APPWIDGET_PREVIEW carries a RemoteViews that
                            // the pin dialog displays in place of the provider's default preview.
                            val putExtras = Bundle().apply {
                                putParcelable(
                                    AppWidgetManager.EXTRA_APPWIDGET_PREVIEW,
                                    RemoteViews(context.packageName, previewLayout),
                                )
                            }

                            // The callback argument is null, so no PendingIntent reports when the
                            // user confirms. The event and the move to the background below run
                            // right after the request is sent, not after the widget is placed.
                            appWidgetManager.requestPinAppWidget(
                                myProvider,
                                putExtras,
                                null
                            )

                            // Size label sent with the finish event, again keyed on the drawable
                            // id with option 1 as the default. For example, choosing option 3 logs
                            // "4x2(3)".
                            val widgetSize =
                                when (selected) {
                                    R.drawable.widget_option1 -> "4x4(1)"
                                    R.drawable.widget_option2 -> "4x4(2)"
                                    R.drawable.widget_option3 -> "4x2(3)"
                                    R.drawable.widget_option4 -> "4x5(4)"
                                    else -> "4x4(1)"
                                }
                            // Logged once per pin request, whatever the user then does in the
                            // system dialog.
                            MLAnalysis.trackEvent(
                                "finish_add_widget",
                                mapOf("widget_size" to widgetSize),
                            )
                            // Moves the whole task behind other tasks. The safe call skips this
                            // when findActivity returns null for the context.
                            findActivity(context)?.moveTaskToBack(true)
                        }
                    }
                else -> {}
            }
        }
    }
}

/**
 * Intro page: a two-part title, a guide image and an add-widget button that invokes onClick.
 */
@Composable
fun WidgetGuideline1(onClick: () -> Unit) {
    // Screen height in dp drives the image size, so the illustration scales with the device rather
    // than using fixed dimensions.
    val configuration = LocalConfiguration.current

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black),
    ) {
        // One Text with two styled spans: a solid white first line and a gradient-filled second
        // line, both in the same bold font and size.
        Text(
            text =
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.bai_jamjuree_bold)),
                        ),
                    ) {
                        append(stringResource(id = R.string.widget_guideline_title_1))
                        // The newline is appended inside the first span, so the second title
                        // always starts on a new line regardless of width.
                        append("\n")
                    }
                    withStyle(
                        SpanStyle(
                            brush =
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF0063),
                                        Color(0xFFFD9B22),
                                    ),
                                ),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.bai_jamjuree_bold)),
                        ),
                    ) {
                        append(stringResource(id = R.string.widget_guideline_title_2))
                    }
                },
            modifier =
                Modifier
                    .padding(horizontal = 30.dp)
                    .padding(top = 20.dp)
                    .align(Alignment.TopCenter),
            textAlign = TextAlign.Center,
            lineHeight = 25.sp,
        )
        // Padding and height are fractions of screen height. For example, on an 800dp-tall screen
        // the image starts 88dp down and is 560dp tall. It is aligned TopEnd, so any unused width
        // falls on the left.
        Image(
            painter = painterResource(id = R.drawable.img_widget_guideline),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier =
                Modifier
                    .padding(top = (configuration.screenHeightDp * 0.11).dp)
                    .height((configuration.screenHeightDp * 0.7f).dp)
                    .align(Alignment.TopEnd),
        )
        // Button pinned to the bottom centre, 50dp above the edge and 56dp tall. The background is
        // drawn with the rounded shape before clip, and clip comes before the click modifier, so
        // the touch feedback is also confined to the 8dp corners.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = 26.dp)
                    .padding(bottom = 50.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush =
                            Brush.horizontalGradient(
                                colors =
                                    listOf(
                                        Color(0xFFE31767),
                                        Color(0xFFFD9B22),
                                    ),
                            ),
                        shape = RoundedCornerShape(8.dp),
                    ).clip(RoundedCornerShape(8.dp))
                    .clickableSingle { onClick() },
        ) {
            // wrapContentWidth lets the icon and label shrink to their content so the Row can be
            // centred inside the full-width button.
            Row(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = stringResource(id = R.string.add_widget),
                    style =
                        TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.gilroy_bold)),
                            lineHeight = 20.sp,
                        ),
                    modifier = Modifier.wrapContentWidth(),
                )
            }
        }
    }
}

/**
 * Selection page: four WidgetCheck tiles share one selection state, and the finish button passes
 * the selected drawable id to onClick.
 */
@Composable
fun WidgetGuideline2(onClick: (Int) -> Unit) {
    // Holds the drawable id of the selected option, or null when none is selected. Plain remember
    // does not survive activity recreation, so the selection is lost then.
    val selectedWidget = remember { mutableStateOf<Int?>(null) }
    Box(Modifier.fillMaxSize()) {
        // Bottom padding keeps the grid mostly above the finish button, which sits 50dp up and is
        // 56dp tall.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 100.dp), verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Weight 1f on both tiles in a row splits the width equally after the 16dp gap.
                // Each tile's selected flag is a comparison against the shared state.
                WidgetCheck(
                    Modifier.weight(1f),
                    R.drawable.widget_option1,
                    selected = selectedWidget.value == R.drawable.widget_option1,
                    size = "4 x 4"
                ) {
                    // Each tile calls its own selection helper; the helpers differ only in the
                    // analytics event name they log.
                    selectedWidget.selectWidgetOption1(it)
                }
                WidgetCheck(
                    Modifier.weight(1f),
                    R.drawable.widget_option2,
                    selected = selectedWidget.value == R.drawable.widget_option2,
                    size = "4 x 4"
                ) {
                    selectedWidget.selectWidgetOption2(it)
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Second row uses the same equal-weight layout; option 3 and option 4 previews may
                // differ in height, so the row's height follows the taller one.
                WidgetCheck(
                    Modifier.weight(1f),
                    R.drawable.widget_option3,
                    selected = selectedWidget.value == R.drawable.widget_option3,
                    size = "4 x 2"
                ) {
                    selectedWidget.selectWidgetOption3(it)
                }
                WidgetCheck(
                    Modifier.weight(1f),
                    R.drawable.widget_option4,
                    selected = selectedWidget.value == R.drawable.widget_option4,
                    size = "4 x 6"
                ) {
                    selectedWidget.selectWidgetOption4(it)
                }
            }
        }
        // Same gradient button as the intro page. The let means a tap with nothing selected is
        // ignored, so onClick never receives null.
        Box(
            Modifier
                .padding(horizontal = 26.dp)
                .padding(bottom = 50.dp)
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .background(
                    brush =
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    Color(0xFFE31767),
                                    Color(0xFFFD9B22),
                                ),
                        ),
                    shape = RoundedCornerShape(8.dp),
                ).clip(RoundedCornerShape(8.dp))
                .clickableSingle { selectedWidget.value?.let { onClick.invoke(it) } },
        ) {
            Text(
                text = stringResource(id = R.string.finish),
                style =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.gilroy_bold)),
                        lineHeight = 20.sp,
                    ),
                modifier = Modifier.wrapContentWidth().align(Alignment.Center),
            )
        }
    }
}

// Selecting the already selected option clears the selection
private fun MutableState<Int?>.selectWidgetOption1(i: Int) {
    // The event is logged on every tap, whether the tap selects or deselects.
    MLAnalysis.track(AnalyticRequest("selected_widget_option_1", null))
    // Toggle rule traced: with value null and i = A, the result is A; with value A and i = A, it
    // is null; with value B and i = A, it is A. Picking another tile replaces the selection, so at
    // most one id is held.
    this.value = if (this.value == null || this.value != i) i else null
}

/**
 * Same toggle as option 1; only the logged event name differs.
 */
private fun MutableState<Int?>.selectWidgetOption2(i: Int) {
    MLAnalysis.track(AnalyticRequest("selected_widget_option_2", null))
    this.value = if (this.value == null || this.value != i) i else null
}

/**
 * Same toggle as option 1; only the logged event name differs.
 */
private fun MutableState<Int?>.selectWidgetOption3(i: Int) {
    MLAnalysis.track(AnalyticRequest("selected_widget_option_3", null))
    this.value = if (this.value == null || this.value != i) i else null
}

/**
 * Same toggle as option 1; only the logged event name differs.
 */
private fun MutableState<Int?>.selectWidgetOption4(i: Int) {
    MLAnalysis.track(AnalyticRequest("selected_widget_option_4", null))
    this.value = if (this.value == null || this.value != i) i else null
}

/**
 * One selectable preview tile. widgetIndex is a drawable resource id that serves as both the image
 * to show and the value reported back on tap.
 */
@Composable
fun WidgetCheck(
    modifier: Modifier,
    widgetIndex: Int,
    selected: Boolean,
    size: String,
    onClick: (Int) -> Unit
) {
    // The click handler is on the whole Column, so tapping the image, the checkbox or the size
    // label all report the same id.
    Column(
        modifier = modifier.clickableSingle { onClick.invoke(widgetIndex) },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip before border keeps the preview image inside the same 8dp rounded corners the
        // border outlines.
        Box(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFF202020), RoundedCornerShape(8.dp))
        ) {
            // FillWidth scales the preview to the tile width, and wrapContentHeight lets the
            // tile's height follow the image's aspect ratio.
            Image(
                painter = painterResource(id = widgetIndex),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.FillWidth,
            )
            // Checkbox overlay in the top-end corner on a half-transparent rounded backdrop,
            // switching to the filled icon while this tile's id is the selected one.
            Image(
                painter = painterResource(id = if (selected) R.drawable.ic_checkbox_filled else R.drawable.ic_checkbox),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(24.dp)
                    .background(Color(0xFFD9D9D9).copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                    .align(Alignment.TopEnd)
            )
        }
        // Shows the size text exactly as the caller passes it; it is display only and plays no
        // part in selection or pinning.
        Text(
            text = size,
            style = AppTextStyle.typography.body1.copy(color = Color.White),
            textAlign = TextAlign.Center,
        )
    }
}
