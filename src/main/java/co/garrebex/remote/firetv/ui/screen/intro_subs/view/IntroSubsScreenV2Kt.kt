/*
 * Shows the intro subscription screen: a banner, a highlighted title, trial details, a purchase
 * button and a footer of restore, terms and privacy links. The screen collects the view model's
 * state and the premium manager's store state, and runs the view model's initialisation once when
 * it first enters composition. The trial package shown is derived from the view model's package
 * list, and tapping the purchase button posts a Purchase action back to the view model. When the
 * store state reports premium, or the user taps close, the screen removes itself from the back
 * stack and opens the home screen. The three footer items report their auto-scaled font sizes into
 * shared state, and one effect makes them all use the smallest of those sizes.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.navigateWithArg
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.StringUtils
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.findActivity

/**
 * Hosts the whole screen. Any change to the view model's state or the store's premium flag
 * recomposes it, so the trial text, the button and the navigation all follow the latest flows.
 */
@Composable
fun IntroSubsScreenV2(
    navController: NavController,
    model: IntroSubsViewModel = hiltViewModel(),
    manager: AppPremiumManager = hiltViewModel()
) {
    val context = LocalContext.current
    // The screen must be hosted where findActivity can resolve an Activity from the context,
    // because the `!!` throws if it returns null. The activity is kept so it can be passed along
    // with each purchase action.
    val activity = findActivity(context)!!

    val state by model.viewState.collectAsState()
    val storekitState by manager.storekitStateFlow.collectAsState()
    // Reading isPremium through rememberUpdatedState gives the LaunchedEffect below a plain
    // Boolean key. The effect restarts whenever the store flips this flag.
    val isPremium by rememberUpdatedState(storekitState.isPremium)

    // The state is recreated each time the view model publishes a new package list, so subPackages
    // and the trial package derived from it always follow the latest list.
    val subPackages by remember(state.introSubPackages) {
        mutableStateOf(state.introSubPackages)
    }

    // The flag survives recomposition but not leaving the composition, so onInit runs once each
    // time the screen is entered.
    val isInit = remember {
        mutableStateOf(false)
    }

    // First package that offers a trial
    val trialPack by remember(subPackages) {
        derivedStateOf {
            subPackages.firstOrNull {
                // A package counts as a trial if either field says so. For example, with [monthly
                // without trial, yearly with actualTrialDays = 3], the yearly package is picked.
                // If no package has a trial, the result is null and the trial texts and the
                // purchase button are not shown.
                it.hasTrial || it.actualTrialDays > 0
            }
        }
    }

    // Setting isInit to true restarts this effect with the new key, but the guard skips that
    // second run, so onInit is not called twice.
    LaunchedEffect(isInit.value) {
        if (!isInit.value) {
            model.onInit(context)
            isInit.value = true
        }
    }

    LaunchedEffect(isPremium) {
        if (isPremium) {
            // The intro route is popped inclusively before home is opened, so home does not sit on
            // top of the subscription screen in the back stack.
            navController.popBackStack(ScreenName.IntroSubscription.route, true)
            navController.navigateWithArg(ScreenName.HomeScreen, true)
        }
    }

    // The empty handler consumes the system back press. The screen can then be left only by the
    // close button or by becoming premium.
    BackHandler(onBack = {})

    Box(
        modifier = Modifier
            .background(Color717)
            .fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_subscription),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, end = 12.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickableSingle {
                            // Closing uses the same pop-then-navigate order as the premium path,
                            // so both exits leave the same back stack.
                            navController.popBackStack(ScreenName.IntroSubscription.route, true)
                            navController.navigateWithArg(ScreenName.HomeScreen, true)
                        }
                        .padding(10.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }
            // The banner takes half of the column's height, and its width is that height ×
            // 0.7479893. For example, an 800dp column gives a banner 400dp tall and about 299dp
            // wide.
            Image(
                painter = painterResource(id = R.drawable.banner_subscription),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(0.5f)
                    .aspectRatio(0.7479893f),
                contentScale = ContentScale.FillBounds
            )

            // The orange span style is passed to StringUtils.highlightText together with the title
            // resource. The white TextStyle below styles the rest of the text.
            Text(
                text = StringUtils.highlightText(
                    stringResource(R.string.subscription_screen_title),
                    TextStyle(color = Color(0xFFFA8C16)).toSpanStyle()
                ),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )

            // The trial description and the auto-renew notice only appear when a trial package
            // exists.
            trialPack?.let { trialPackage ->
                VSpacing(16.dp)
                Text(
                    text = trialPackage.trialText(context),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = TextStyle(
                        color = Color(0xFF808B9A),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = 14.4.sp
                    )
                )
                Text(
                    text = stringResource(R.string.renew_automatically),
                    style = TextStyle(
                        color = Color(0xFF808B9A),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = 14.4.sp
                    )
                )
            }

            // The weighted spacer takes all the free height, so the button, the shield row and the
            // footer are pushed to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            trialPack?.let { trialPackage ->
                Box(
                    modifier = Modifier
                        .padding(start = 26.dp, top = 16.dp, end = 26.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFD9B22),
                                    Color(0xFFE31767),
                                )
                            ),
                            RoundedCornerShape(12.dp)
                        )
                        .clickableSingle {
                            // Purchases always use the trial package found above. The activity is
                            // sent in the action together with the package.
                            model.postAction(IntroSubscriptionAction.Purchase(trialPackage, activity))
                        }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.continue_btn),
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp
                        )
                    )
                }
            }

            Row(
                modifier = Modifier.padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_shield),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(R.string.no_payment_now),
                    modifier = Modifier.padding(start = 12.dp),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = 19.2.sp
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A value of 0 means this item has not reported a scaled size yet. The effect
                // below waits until all three are non-zero.
                val restoreSize = remember {
                    mutableFloatStateOf(0f)
                }
                val tosSize = remember {
                    mutableFloatStateOf(0f)
                }
                val policySize = remember {
                    mutableFloatStateOf(0f)
                }

                // The locale default: 14 for "en", 10 for "ru", 12 for any other locale. It is
                // created once, so the shared size written by the effect below is kept.
                val fontSize = remember {
                    mutableFloatStateOf(
                        when {
                            AppUtil.getLocale(context) == "en" -> 14f
                            AppUtil.getLocale(context) == "ru" -> 10f
                            else -> 12f
                        }
                    )
                }

                // Align the three footer items on the smallest auto-scaled font size
                LaunchedEffect(restoreSize.floatValue, tosSize.floatValue, policySize.floatValue) {
                    // Nothing is aligned until all three items have measured themselves at least
                    // once.
                    if (restoreSize.floatValue == 0f || tosSize.floatValue == 0f || policySize.floatValue == 0f) return@LaunchedEffect
                    // Once all three sizes match there is nothing left to do. This check also ends
                    // the effect's run that the writes below trigger.
                    if (restoreSize.floatValue == tosSize.floatValue && restoreSize.floatValue == policySize.floatValue) return@LaunchedEffect
                    // For example, sizes of restore 12, terms 11 and policy 10.5 give a minimum of
                    // 10.5.
                    val minSize = minOf(restoreSize.floatValue, tosSize.floatValue, policySize.floatValue)
                    // The shared fontSize is lowered to the minimum, and every footer text and
                    // separator reads it on the next recomposition.
                    fontSize.floatValue = minSize
                    // The three sizes are written back to the minimum, so the restarted effect
                    // sees them equal at the check above and stops. With the example, all three
                    // become 10.5.
                    restoreSize.floatValue = fontSize.floatValue
                    tosSize.floatValue = fontSize.floatValue
                    policySize.floatValue = fontSize.floatValue
                }

                TextButton(
                    onClick = {},
                    content = {
                        TextAutoScale(
                            text = stringResource(R.string.restore),
                            textStyle = AppTextStyle.typography.body1.copy(
                                color = Color.White.copy(alpha = 0.6f),
                                fontSize = fontSize.floatValue.sp
                            ),
                            onSizeChange = { newSize ->
                                restoreSize.floatValue = newSize
                            }
                        )
                    }
                )
                // The separators read the same shared fontSize, so they shrink together with the
                // footer texts.
                Text(
                    text = "|",
                    style = AppTextStyle.typography.body1.copy(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = fontSize.floatValue.sp
                    )
                )
                // The terms link reports its scaled size into tosSize, which takes part in the
                // minimum-size alignment above.
                FooterItem(
                    title = stringResource(R.string.term_of_use),
                    url = AppEnvConfig.termUrl,
                    fontSize = fontSize.floatValue,
                    onSizeChanged = { newSize ->
                        tosSize.floatValue = newSize
                    }
                )
                Text(
                    text = "|",
                    style = AppTextStyle.typography.body1.copy(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = fontSize.floatValue.sp
                    )
                )
                // The privacy link reports its scaled size into policySize, which also takes part
                // in the alignment.
                FooterItem(
                    title = stringResource(R.string.privacy_policy),
                    url = AppEnvConfig.policyUrl,
                    fontSize = fontSize.floatValue,
                    onSizeChanged = { newSize ->
                        policySize.floatValue = newSize
                    }
                )
            }
        }
    }
}

/**
 * Draws one footer link as a TextButton whose label auto-scales from the given fontSize. Each size
 * it settles on is passed to onSizeChanged, and a tap opens the url with ACTION_VIEW.
 */
@Composable
private fun FooterItem(
    title: String,
    url: String,
    fontSize: Float,
    onSizeChanged: (Float) -> Unit = {}
) {
    // The style is built once per item. Its 14sp is only a base, because the label replaces it
    // with the caller's fontSize on every composition.
    val textStyle = remember {
        AppTextStyle.typography.body1.copy(
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 14.sp
        )
    }
    // The application context is used here, so the intent needs FLAG_ACTIVITY_NEW_TASK, since it
    // is started from a non-Activity context.
    val context = LocalContext.current.applicationContext
    TextButton(onClick = {
        try {
            // Any exception while parsing the url or starting the activity is swallowed. The tap
            // then does nothing, for example when no app can handle the url.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context, intent, null)
        } catch (ignored: Exception) {
        }
    }, content = {
        TextAutoScale(
            text = title, textStyle = textStyle.copy(fontSize = fontSize.sp),
            onSizeChange = onSizeChanged
        )
    })
}
