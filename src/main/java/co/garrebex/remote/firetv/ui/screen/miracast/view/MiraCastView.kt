/*
 * Shows a scrolling three-step guide to screen mirroring. Each step has text with colored phrases
 * and an illustration, and two steps carry live controls that send the home key or direction keys
 * to the connected device. A bottom button either opens the subscription screen when
 * LimitAdViewModel reports the limit, or records the press, logs an event and opens the system
 * cast settings. limitCast copies the view model's isLimit flag so the button's click handler
 * reads the latest value. highlightTextWithParam builds the colored step texts, and ButtonHoldRoku
 * is a separate button that calls its handler only after a two-second hold.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.ads.preventOpenAds
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.navigation.cusPopStack
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRoku
import co.garrebex.remote.firetv.ui.screen.remote.view.ViewDirection
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.SFCompactFont
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimaryDefault
import co.garrebex.remote.firetv.ui.theme.ColorTextWarning
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.RippleLoadingAnimation
import co.garrebex.remote.firetv.util.compose.clickableSingle
import app.analysis.MLAnalysis
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the whole screen. navController is used only to pop this screen or to move to the
 * subscription screen, and limitAdViewModel defaults to the instance hiltViewModel provides.
 */
@Composable
fun MiraCastView(navController: NavController, limitAdViewModel: LimitAdViewModel = hiltViewModel()) {

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // collectAsState subscribes to viewState while this composable stays in the composition, and
    // reading .value ties recomposition to each new state.
    val limitState = limitAdViewModel.viewState.collectAsState()
    // Seeded once from the isLimit value at first composition; remember alone would keep that
    // first value forever, which is why the effect below copies later values in.
    val limitCast = remember { mutableStateOf(limitState.value.isLimit) }
    // Fetched from the context on each recomposition and used for the 20 ms haptic pulses on the
    // remote controls.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val isPressed = remember { mutableStateOf(false) }

    // Restarts whenever isLimit changes and copies it into limitCast, so the cast button's onClick
    // follows the view model after the first composition too.
    LaunchedEffect(limitState.value.isLimit) {
        limitCast.value = limitState.value.isLimit
    }
    // The Scaffold puts the close bar on top and the banner and cast button at the bottom, and
    // passes its inner padding to the scrolling content.
    Scaffold(
        topBar = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)) {
                // The 32 dp close icon is clipped to a circle and, through clickableSingle, pops
                // MiraCastScreen with cusPopStack.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 22.dp, top = 6.dp, bottom = 6.dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .clickableSingle {
                            navController.cusPopStack(ScreenName.MiraCastScreen)
                        }
                )
            }

        },
        bottomBar = {
            Column(modifier = Modifier.background(Color.Black)) {
                // The banner sits above the button inside the black column, so the bottom bar's
                // height includes the banner.
                BannerAds()
                VSpacing(12.dp)
                // The branch is chosen at click time from limitCast: true calls cusNavigateWithArg
                // toward SubscriptionScreen with isSingle and a SubscriptionArg of "MIRRORING" and
                // "CASTING_PLAYER"; false runs the cast path.
                Button(
                    onClick = {
                        if (limitCast.value) {
                            navController.cusNavigateWithArg(
                                ScreenName.SubscriptionScreen,
                                isSingle = true,
                                arg = SubscriptionArg("MIRRORING", "CASTING_PLAYER")
                            )
                        } else {
                            // The cast path runs in a fixed order: report CastPressed to the limit
                            // view model, log the analytics event, call preventOpenAds, and only
                            // then open the system cast settings.
                            limitAdViewModel.postAction(LimitAdAction.CastPressed)
                            // The event name and its parameters are fixed literals and do not
                            // change with the device or the limit state.
                            MLAnalysis.trackEvent(
                                "choose_screen_mirroring",
                                mapOf<String, Any>(
                                    "app_name" to "Fire Remote",
                                    "package" to "com.tvcast.firetv"
                                )
                            )
                            preventOpenAds()
                            castMirroring(context)
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorActionPrimaryDefault,
                        contentColor = Color.Yellow
                    )
                ) {
                    PrimaryBtn()
                }
            }
        },
        backgroundColor = Color.Black
    ) {
        // The Scaffold padding keeps the steps clear of both bars, and fillMaxSize comes before
        // verticalScroll, so the column fills the viewport and scrolls when the three steps are
        // taller.
        Column(
            Modifier
                .padding(it)
                .padding(top = 40.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.Black)
        ) {
            // The step one string is formatted with the step one param, and that param is colored
            // by highlightTextWithParam.
            Text(
                text = highlightTextWithParam(
                    R.string.mira_cast_step_1,
                    listOf(R.string.mira_cast_step_1_param)
                ),
                modifier = Modifier.padding(horizontal = 24.dp)
            )
            // The Box stacks its children in order: the illustration, the ripple, then the home
            // key, so the key draws on top and receives touches first.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 40.dp)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_mira_step_1),
                    contentDescription = null,
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
                // RippleLoadingAnimation takes width and height as plain Int values, 80 by 120
                // here, rather than dp.
                RippleLoadingAnimation(
                    width = 80,
                    height = 120,
                    shape = RoundedCornerShape(16.dp)
                )
                // The home key pulses for 20 ms at default amplitude only on API 26 and above,
                // where VibrationEffect exists, and then calls FireTVApiService.root(); unlike the
                // direction pad, it neither posts RemotePressed nor checks the connection state
                // first.
                ButtonRoku(
                    key = RemoteKey.HOME,
                    modifier = Modifier
                        .width(76.dp)
                        .height(56.dp)
                        .align(Alignment.Center),
                    onClick = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    20,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        }
                        FireTVApiService.root()
                    }
                )
            }

            // The step two text is built the same way, with a single colored param.
            Text(
                text = highlightTextWithParam(
                    R.string.mira_cast_step_2,
                    listOf(R.string.mira_cast_step_2_param)
                ),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .padding(horizontal = 24.dp)
            )

            // The circular 400 by 400 ripple, the direction pad and the step two illustration are
            // stacked in that order; the image draws last but has no pointer handlers, so touches
            // reach the pad beneath it.
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                RippleLoadingAnimation(
                    width = 400,
                    height = 400,
                    shape = CircleShape
                )
                // Every pad key first posts RemotePressed, even when nothing is sent; a command
                // follows only if currentDevice is non-null and mlFireTVState reads CONNECTED at
                // the moment of the press.
                ViewDirection(key = RemoteKey.DIRECTION, onKey = { remoteKey, _ ->
                    limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                    if (FireTVApiService.currentDevice != null && FireTVApiService.mlFireTVState.value == MLFTVStatus.CONNECTED) {
                        // Each press launches its coroutine on a new IO scope that is not tied to
                        // this composable, so a send that has started keeps running after the
                        // screen leaves the composition.
                        CoroutineScope(Dispatchers.IO).launch {
                            // Only LEFT, RIGHT and OK map to the dpad_left, dpad_right and select
                            // actions; any other key is dropped without a vibration or a send.
                            when (remoteKey) {
                                RemoteKey.LEFT -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator.vibrate(
                                            VibrationEffect.createOneShot(
                                                20,
                                                VibrationEffect.DEFAULT_AMPLITUDE
                                            )
                                        )
                                    }
                                    // The pulse comes before sendAction, so it is felt even if the
                                    // send then fails.
                                    FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_left"))
                                }

                                RemoteKey.RIGHT -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator.vibrate(
                                            VibrationEffect.createOneShot(
                                                20,
                                                VibrationEffect.DEFAULT_AMPLITUDE
                                            )
                                        )
                                    }
                                    FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_right"))
                                }

                                RemoteKey.OK -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator.vibrate(
                                            VibrationEffect.createOneShot(
                                                20,
                                                VibrationEffect.DEFAULT_AMPLITUDE
                                            )
                                        )
                                    }
                                    FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=select"))
                                }

                                else -> {

                                }
                            }
                        }
                    }
                })
                Image(
                    painter = painterResource(id = R.drawable.img_mira_step_2),
                    contentDescription = null,
                    modifier = Modifier
                        .height(276.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
            // This image sits outside the stacked Box, between the pad block and step three, and
            // scrolls as its own row.
            Image(
                painter = painterResource(id = R.drawable.img_mira_step_2_2),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .height(43.dp)
                    .fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            // Step three has three params, and they are colored only in the order listed; a param
            // that appears in the string before the one listed ahead of it stays white.
            Text(
                text = highlightTextWithParam(
                    R.string.mira_cast_step_3,
                    listOf(
                        R.string.mira_cast_step_3_param_1,
                        R.string.mira_cast_step_3_param_2,
                        R.string.mira_cast_step_3_param_3
                    )
                ),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .padding(horizontal = 24.dp)
            )
            // The 22 dp bottom padding keeps the last illustration off the lower edge of the
            // scroll area, above the bottom bar.
            Image(
                painter = painterResource(id = R.drawable.img_mira_step_3),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 40.dp, bottom = 22.dp)
                    .height(137.dp)
                    .fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Opens the system cast settings with Settings.ACTION_CAST_SETTINGS through the given context. The
 * intent carries no flags, so the context must be able to start an activity as it is; here it is
 * LocalContext.current from the screen.
 */
private fun castMirroring(context: Context) {
    try {
        val intent = Intent()
        intent.action = Settings.ACTION_CAST_SETTINGS
        // If no activity handles the action, ActivityNotFoundException is caught and the click has
        // no visible effect; other exceptions are not caught here.
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
}

/**
 * Formats the string with the resolved highlight strings as its arguments, then colors each
 * argument with ColorTextWarning and the rest white. Highlights are matched left to right, each
 * searched only after the previous match. One that is missing, or that appears only before an
 * earlier match, is left in the white text. Example: "Press HOME then OK" with ["HOME", "OK"]
 * gives white "Press ", warning "HOME", white " then ", warning "OK".
 */
@Composable
private fun highlightTextWithParam(@StringRes id: Int, @StringRes highLight: List<Int>): AnnotatedString {

    // Each id is resolved for the current configuration, and the resolved strings serve both as
    // format arguments and as search targets, so the colored text matches what was inserted.
    val highlights = highLight.map { stringResource(id = it) }.toTypedArray()
    // The string is formatted with the highlights as varargs; if it has fewer placeholders than
    // highlights, the extra arguments are ignored by the formatter.
    val str = stringResource(id, *highlights)

    return buildAnnotatedString {
        // pos marks the end of the text already appended, and every span starts there, so no
        // character is appended twice.
        var pos = 0
        for (highlight in highlights) {
            // Searching from pos keeps matches in order; an empty highlight matches at pos itself
            // and adds an empty colored span without moving pos.
            val index = str.indexOf(highlight, pos)
            if (index != -1) {
                val endIndex = index + highlight.length
                // The white span is skipped when a match starts right at pos, for example with two
                // adjacent highlights, so no empty white span is added.
                if (index > pos) {
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = SFCompactFont
                        )
                    ) {
                        append(str.substring(pos, index))
                    }
                }
                withStyle(
                    style = SpanStyle(
                        color = ColorTextWarning,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = SFCompactFont
                    )
                ) {
                    append(highlight)
                }
                // For "Press HOME then OK", HOME is found at 6 with endIndex 10, so pos becomes
                // 10; the search for OK then starts at " then OK" and finds index 16, and
                // substring(10, 16) gives the white " then ".
                pos = endIndex
            }
        }
        // Appends whatever follows the last match in white. In the example, pos ends at 18, equal
        // to the length, so nothing is added; if no highlight matched, pos is still 0 and the
        // whole string is appended in white.
        if (pos < str.length) {
            withStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = SFCompactFont
                )
            ) {
                append(str.substring(pos))
            }
        }
    }
}


/**
 * A key button that calls onClick with remoteKey only after a press is held for two seconds; a
 * shorter press only swaps the background while the finger is down. enabled does not block input:
 * false only overlays a crown icon in the top-end corner. The opt-in is for pointerInteropFilter,
 * which receives the raw MotionEvents.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonHoldRoku(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier,
    onClick: (RemoteKey) -> Unit,
    enabled: Boolean = true
) {

    // isPressed picks the background: bg_button_off while held and bg_button_on otherwise; losing
    // focus also clears it.
    val isPressed = remember { mutableStateOf(false) }
    // Coroutines launched from the touch handler are cancelled when the button leaves the
    // composition, so a pending hold cannot fire afterwards.
    val scope = rememberCoroutineScope()
    val imgRes = if (isPressed.value) R.drawable.bg_button_off else R.drawable.bg_button_on
    // isButtonPressed is read by the delayed check and is changed only by touch events, unlike
    // isPressed, which focus loss also clears.
    val isButtonPressed = remember { mutableStateOf(false) }
    // pressId lets an older coroutine see that a newer press has started: after down, up and down
    // again within two seconds, the first coroutine finds pressId 2 against its pressNumber 1 and
    // skips onClick.
    val pressId = remember { mutableStateOf(0) }
    Box(
        modifier = modifier
            .background(color = ColorTransparent)
            .pointerInteropFilter {
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isButtonPressed.value = true
                        isPressed.value = true
                        pressId.value += 1
                        val pressNumber = pressId.value
                        val downTime = System.currentTimeMillis()
                        // Fires onClick only if the button is still held after 2 seconds
                        scope.launch {
                            delay(2000L)
                            // All must hold: the button is still marked pressed, this is still the
                            // latest press, and at least 2000 ms have passed since this press began.
                            if (isButtonPressed.value && pressId.value == pressNumber && System.currentTimeMillis() - downTime >= 2000L) {
                                onClick(remoteKey)
                            }
                        }
                        true // Consume event to ensure longPressed is triggered
                    }

                    // Up and cancel both end the hold, so a gesture taken over by a parent also
                    // stops the pending onClick.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isButtonPressed.value = false
                        isPressed.value = false
                        true
                    }

                    else -> {
                        // Returning false leaves other actions, such as move,
                        // unconsumed, and they do not change isButtonPressed.
                        false
                    }
                }
            }
            .onFocusChanged {
                // Focus loss resets only the visual state; a hold in progress can still fire,
                // because isButtonPressed is left unchanged.
                if (!it.isFocused) {
                    isPressed.value = false
                }
            }
    ) {
        // FillBounds stretches the background to the button's bounds, ignoring the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = imgRes),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The key's own res and name supply the icon and its content description, and the icon is
        // tinted white on both backgrounds.
        Icon(
            painter = painterResource(id = remoteKey.res),
            contentDescription = remoteKey.name,
            modifier = Modifier.align(Alignment.Center),
            tint = ColorWhite
        )
        // The crown overlay is the only visible effect of enabled being false; touches still reach
        // the handler above.
        if (!enabled) {
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
