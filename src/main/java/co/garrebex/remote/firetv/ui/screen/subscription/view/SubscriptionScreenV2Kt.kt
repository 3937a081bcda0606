/*
 * Builds the paywall screen in Jetpack Compose. It starts the view model with the optional
 * argument and reads its package list, then picks the first package that offers a trial to drive
 * the trial text and the continue button. It leaves the screen once the premium manager reports
 * premium or the close button is tapped. The continue button and the restore button post purchase
 * and restore actions to the view model. Three footer labels report their auto-scaled sizes into
 * shared state, and an effect makes all three use the smallest one.
 */
@file:JvmName("SubscriptionScreenV2Kt")

package co.garrebex.remote.firetv.ui.screen.subscription.view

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusPopStack
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.StringUtils
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlin.math.min
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.firetv.util.findActivity

/**
 * Screen entry point. When subscriptionArg is null, the purchase action gets null for both its
 * screen and source names. The view model and the premium manager default to Hilt-provided
 * instances but can be passed in.
 */
@Composable
fun SubscriptionScreenV2(
    navController: NavHostController,
    subscriptionArg: SubscriptionArg? = null,
    viewModel: SubscriptionViewModel = hiltViewModel(),
    appPremiumManager: AppPremiumManager = hiltViewModel()
) {
    val context = LocalContext.current
    // The context must lead to an Activity; if findActivity returns null, the !! throws during
    // composition. The activity is captured for the purchase action.
    val activity = findActivity(context)!!
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val storekitState by appPremiumManager.storekitStateFlow.collectAsStateWithLifecycle()
    // Derived from the collected storekit state, so a change in the premium flag recomposes the
    // screen and restarts the effect keyed on it below.
    val isPremium by rememberUpdatedState(storekitState.isPremium)

    // Keyed on the list from the view state, so a new list replaces this state and invalidates the
    // derived trial package.
    val subPackages by remember(viewState.subPackages) {
        mutableStateOf(viewState.subPackages)
    }
    // Held with plain remember, so it resets whenever this composable leaves the composition.
    var isInitialized by remember { mutableStateOf(false) }

    // Picks the first package that has a trial flag or a positive trial day count. When the list
    // is empty or no package matches, the result is null, and the trial texts and the continue
    // button are not shown.
    val trialPackage by remember(subPackages) {
        derivedStateOf {
            subPackages.firstOrNull { it.hasTrial || it.actualTrialDays > 0 }
        }
    }

    // Runs once per composition with isInitialized false. Setting the flag to true relaunches the
    // effect under its new key, but the guard then returns without calling onInit again.
    LaunchedEffect(isInitialized) {
        if (isInitialized) return@LaunchedEffect
        viewModel.onInit(context, subscriptionArg)
        isInitialized = true
    }

    // Also runs on first composition, so a user who is already premium is popped off this screen
    // straight away. A later change to false does nothing.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.cusPopStack(ScreenName.SubscriptionScreen)
        }
    }

    // Consume the system back press on this screen
    BackHandler {}

    // Children are drawn in order, so the background image lies over the solid color and the
    // Column is drawn on top of both.
    Box(
        modifier = Modifier
            .background(Color717)
            .fillMaxSize()
    ) {
        // Fit keeps the whole image visible, so the Color717 background fills any space the image
        // leaves at the edges.
        Image(
            painter = painterResource(R.drawable.bg_subscription),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Full-width container aligned TopEnd, which puts the close button in the top-right
            // corner below the 12 dp padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, end = 12.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // The clip comes before the background and the click, so both the tint and the
                // touch area are circular. The inner 10 dp padding around the 24 dp icon gives a
                // 44 dp target.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickableSingle {
                            // Pops the same screen that the premium effect pops, so closing and
                            // becoming premium leave by one route.
                            navController.cusPopStack(ScreenName.SubscriptionScreen)
                        }
                        .padding(10.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                }
            }

            // Half the screen width, with the aspect ratio setting the height from that width.
            Image(
                painter = painterResource(id = R.drawable.banner_subscription),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .aspectRatio(0.7479893f),
                contentScale = ContentScale.Fit
            )

            // The title string and a span style built from the given color go to
            // StringUtils.highlightText. The result is shown centered in bold white.
            Text(
                text = StringUtils.highlightText(
                    stringResource(id = R.string.subscription_screen_title),
                    TextStyle(
                        color = Color(4294609942)
                    ).toSpanStyle()
                ),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                style = TextStyle(
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            )

            // Shown only when a trial package exists, directly below the title.
            trialPackage?.let { pkg ->
                VSpacing(16.dp)

                // The trial wording comes from the package itself and is resolved with the current
                // context.
                Text(
                    text = pkg.trialText(context),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = TextStyle(
                        color = Color(4286614426),
                        fontSize = 12.sp,
                        lineHeight = 14.4.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center
                    )
                )

                Text(
                    text = stringResource(R.string.renew_automatically),
                    style = TextStyle(
                        color = Color(4286614426),
                        fontSize = 12.sp,
                        lineHeight = 14.4.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center
                    )
                )
            }

            // Takes all free height in the Column, pushing the continue button, the notice row and
            // the footer to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // The same trial package drives this button, so without a trial package the screen
            // offers no purchase button, only restore.
            trialPackage?.let { pkg ->
                Box(
                    modifier = Modifier
                        .padding(start = 26.dp, top = 16.dp, end = 26.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFFFD9B22),
                                    Color(0xFFE31767)
                                )
                            ),
                            RoundedCornerShape(12.dp)
                        )
                        .clickableSingle {
                            // Sends the trial package and the activity captured at composition,
                            // plus the argument's screen and source names, to the view model.
                            viewModel.postAction(
                                SubscriptionAction.Purchase(
                                    pkg,
                                    activity,
                                    subscriptionArg?.screenName,
                                    subscriptionArg?.sourceName
                                )
                            )
                        }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.continue_btn),
                        modifier = Modifier.padding(
                            horizontal = 32.dp,
                            vertical = 8.dp
                        ),
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        )
                    )
                }
            }

            // Notice row with a shield icon. Color.Unspecified leaves the drawable's own colors
            // untinted.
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
                        color = Color(4294967295),
                        fontSize = 16.sp,
                        lineHeight = 19.2.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center
                    )
                )
            }

            // Footer row holding Restore, Terms of Use and Privacy Policy, split by "|" texts that
            // use the same shared font size.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each holds the last size reported by its label, and zero means that label has
                // not reported yet.
                var restoreSize by remember { mutableFloatStateOf(0f) }
                var tosSize by remember { mutableFloatStateOf(0f) }
                var policySize by remember { mutableFloatStateOf(0f) }

                // The default is 14 for "en", 10 for "ru" and 12 for any other locale. The state
                // is created once, so the shared size written by the effect below is kept when
                // the reported sizes change.
                var fontSize by remember {
                    mutableFloatStateOf(
                        if (AppUtil.getLocale(context) == "en") 14f
                        else if (AppUtil.getLocale(context) == "ru") 10f
                        else 12f
                    )
                }

                // Once all three labels have reported differing sizes, use the smallest one for all of them
                LaunchedEffect(restoreSize, tosSize, policySize) {
                    // Waits until all three labels have reported before changing anything.
                    if (restoreSize == 0f || tosSize == 0f || policySize == 0f) return@LaunchedEffect
                    // Equal sizes mean they are already in sync. This is also where the relaunch
                    // caused by the writes below ends.
                    if (restoreSize == tosSize && restoreSize == policySize) return@LaunchedEffect
                    // Example: reports of 12, 10 and 11 give 10. All three states are set to 10,
                    // the effect relaunches with equal keys and returns at the check above, and
                    // every label is then drawn at 10 sp.
                    fontSize = min(restoreSize, min(tosSize, policySize))
                    restoreSize = fontSize
                    tosSize = fontSize
                    policySize = fontSize
                }

                // Restore posts its action without the purchase arguments and does not need a
                // trial package.
                TextButton(onClick = { viewModel.postAction(SubscriptionAction.Restore) }) {
                    // The size callback is remembered, so the same lambda instance is passed on
                    // every recomposition while it still writes to restoreSize.
                    TextAutoScale(
                        text = stringResource(R.string.restore),
                        style = AppTextStyle.typography.body1.copy(
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = fontSize.sp
                        ),
                        onSizeCallback = remember { { size: Float -> restoreSize = size } }
                    )
                }

                Text(
                    text = "|",
                    style = AppTextStyle.typography.body1.copy(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = fontSize.sp
                    )
                )

                // Opens the terms URL from config and reports its scaled size into tosSize.
                FooterItem(
                    title = stringResource(R.string.term_of_use),
                    url = AppEnvConfig.termUrl,
                    fontSize = fontSize,
                    onSizeCallback = remember { { size: Float -> tosSize = size } }
                )

                Text(
                    text = "|",
                    style = AppTextStyle.typography.body1.copy(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = fontSize.sp
                    )
                )

                // Opens the policy URL and reports its scaled size into policySize.
                FooterItem(
                    title = stringResource(R.string.privacy_policy),
                    url = AppEnvConfig.policyUrl,
                    fontSize = fontSize,
                    onSizeCallback = remember { { size: Float -> policySize = size } }
                )
            }
        }
    }
}

/**
 * Footer link that opens url in an external app when tapped and passes the label's auto-scaled
 * size to onSizeCallback.
 */
@Composable
private fun FooterItem(
    title: String,
    url: String,
    fontSize: Float,
    onSizeCallback: (Float) -> Unit = {}
) {
    // Built once at 14 sp. The size actually used comes from the fontSize parameter, applied when
    // TextAutoScale is called.
    val style = remember {
        AppTextStyle.typography.body1.copy(
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 14.sp
        )
    }
    // Uses the application context, so it does not depend on the activity that composed the
    // button.
    val context = LocalContext.current.applicationContext

    TextButton(
        onClick = {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Android requires this flag when an activity is started from a non-activity
                // context such as the application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                // No app available to open the link
            }
        }
    ) {
        // Copies the remembered style with the caller's shared size, so a change to fontSize takes
        // effect on the next recomposition.
        TextAutoScale(
            text = title,
            style = style.copy(fontSize = fontSize.sp),
            onSizeCallback = onSizeCallback
        )
    }
}
