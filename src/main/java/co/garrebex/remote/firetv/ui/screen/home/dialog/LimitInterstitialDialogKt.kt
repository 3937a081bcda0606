/*
 * Shows a dialog that cannot be closed by the user and offers two ways past a usage limit: buying
 * the subscription package from SubscriptionViewModel's state, or watching an interstitial ad.
 * LimitInterstitialDialog builds the card from the DialogLimit config, turning each config value
 * into text or an image URL through AppUtil.getValueKey. It hands the two buttons to PackageSave
 * and WatchAds, which only draw themselves and pass clicks back up. A purchase becomes a Purchase
 * action on SubscriptionViewModel, and the dialog stays open. The ad path posts DialogLimitClose
 * to LimitAdViewModel, shows the ad, and only then calls onDismiss.
 */
package co.garrebex.remote.firetv.ui.screen.home.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.ads.showInterstitialAds
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.remoteConfig.DialogLimit
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color7FC
import co.garrebex.remote.firetv.ui.theme.ColorBlack
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.ImageFromUrl
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.compose.clickableSingle
import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import co.garrebex.remote.firetv.util.findActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The caller decides whether the dialog is on screen. Inside this function, only the watch-ad path
 * calls onDismiss, so a tap on the purchase button leaves the dialog showing.
 */
@Composable
fun LimitInterstitialDialog(
    onDismiss: () -> Unit,
    dialogLimit: DialogLimit = RemoteConfigService.dialogLimit,
    viewModel: SubscriptionViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
) {
    val viewState = viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val shape = RoundedCornerShape(18.dp)
    // The `!!` throws a NullPointerException when the composition's context is not backed by an
    // Activity. The activity is needed later for the Purchase action.
    val localActivity = findActivity(LocalContext.current)!!
    val scope = rememberCoroutineScope()
    // Only the top corners are rounded, so the image's lower edge meets the content below it
    // square.
    val shapeImage = RoundedCornerShape(topStart = 19.dp, topEnd = 18.dp)
    var isInitialized by remember { mutableStateOf(false) }
    // Log the dialog impression only once
    LaunchedEffect(isInitialized) {
        // isInitialized lives in remember, so it survives recomposition but resets if the dialog
        // leaves composition and comes back. First pass: false, so the event is tracked and the
        // flag set to true. That change relaunches this effect with the key true, and the guard
        // then skips the tracking.
        if (!isInitialized) {
            MLAnalysis.track(AnalyticRequest("TIRED_OF_AD", null))
            isInitialized = true
        }
    }
    // The empty lambda ignores back presses and taps outside the dialog, so onDismiss is the only
    // way the dialog closes here.
    Dialog(onDismissRequest = {}) {
        // The title banner Box is declared after the Column, so it is drawn on top of the upper
        // part of the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTransparent, shape)
                .clip(shape)
        ) {
            Column(
                modifier = Modifier
                    .background(ColorWhite)
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.largeSpacing)
            ) {
                // getValueKey returns an untyped value. A non-String result becomes an empty URL, and
                // the drawable is passed as the third argument.
                ImageFromUrl(
                    AppUtil.getValueKey(
                        context, dialogLimit.backgroundUrl
                    ) as? String ?: "",
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(shapeImage),
                    R.drawable.ic_dialog_limit_default
                )
                VSpacing()
                // The package button is shown only when the view state has a limit-usage package.
                // Reading viewState.value makes this part recompose when that state changes.
                if (viewState.value.getFilterItemLimitUsage() != null) {
                    PackageSave(viewState.value.getFilterItemLimitUsage(), onClick = { packageSub ->
                        if (packageSub != null) {
                            MLAnalysis.track(AnalyticRequest("option_premium", null))
                            // The Purchase action gets the host activity and two string labels.
                            // The first label matches the impression event tracked on open.
                            viewModel.postAction(
                                SubscriptionAction.Purchase(
                                    packageSub, localActivity, "TIRED_OF_AD", "DIALOG_TIREDOFAD"
                                )
                            )
                        }
                    })
                }

                VSpacing()

                // DialogLimitClose is posted and the analytics event sent right away, before the
                // ad is requested.
                WatchAds(dialogLimit = dialogLimit, onClick = {
                    limitAdViewModel.postAction(LimitAdAction.DialogLimitClose)
                    MLAnalysis.track(AnalyticRequest("option_watch_ad", null))
                    scope.launch {
                        showInterstitialAds()
                        // onDismiss runs only after showInterstitialAds returns and 200 ms more
                        // have passed.
                        delay(200)
                        onDismiss()
                    }
                })
            }
            // The banner is fixed at 40 dp high, and its background image is stretched with
            // FillBounds to fill that size whatever its own proportions.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppDimens.largeSpacing,
                        top = AppDimens.largeSpacing,
                        end = AppDimens.largeSpacing
                    )
                    .height(40.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_close_ads),
                    contentDescription = "bg_close_ads",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The title is looked up again on every recomposition, unlike the WatchAds texts,
                // which are remembered per locale.
                Text(
                    text = AppUtil.getValueKey(
                        context, dialogLimit.title
                    ) as? String ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp),
                    softWrap = true,
                    maxLines = 2,
                    style = AppTextStyle.typography.body1.copy(
                        color = ColorWhite,
                        fontSize = 18.sp,
                        lineHeight = 22.sp
                    ),
                )
            }
        }
    }
}

/**
 * Draws the purchase button and passes the same package, possibly null, back through onClick.
 */
@Composable
fun PackageSave(packageSub: SubscriptionPackage?, onClick: (SubscriptionPackage?) -> Unit) {
    val shape = RoundedCornerShape(60.dp)
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(Color7FC, shape)
            .clickableSingle(onClick = { onClick(packageSub) }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The safe calls give null when the package, remotePackage or discount is null, and null
        // != 0 is true. So a missing package still shows the save label, with its argument
        // formatted as the text "null".
        if (packageSub?.remotePackage?.discount != 0) {
            TextAutoScale(
                Modifier,
                stringResource(
                    R.string.save_percentage,
                    packageSub?.remotePackage?.discount.toString()
                ).uppercase(),
                AppTextStyle.typography.subtitle2.copy(
                    color = ColorWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp
                ),
            )
        }

        // There are three spans: the capitalised id with a dash, the bold price, and the
        // struck-through dividedSub. With no discount, the text is 18 sp and only the id and price
        // show; otherwise it is 12 sp.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = ColorWhite, fontWeight = FontWeight(700)
                    )
                ) {
                    // Only the first character changes: an id of "monthly" becomes "Monthly - ". A
                    // null package gives the string "null - ", because string templates print
                    // null.
                    val id = packageSub?.remotePackage
                        ?.id?.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
                        }
                    append("$id - ")
                }
                withStyle(
                    style = SpanStyle(
                        color = ColorWhite, fontWeight = FontWeight(700)
                    )
                ) {
                    append(packageSub?.displayPrice)
                    append(" ")
                }
                withStyle(
                    style = SpanStyle(
                        color = ColorWhite,
                        fontWeight = FontWeight(400),
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    // A discount of exactly 0 leaves the struck-through span empty. Any other
                    // value, null included, appends two spaces and dividedSub.
                    if (packageSub?.remotePackage?.discount == 0) {
                        append("")
                    } else {
                        append("  ${packageSub?.dividedSub}")
                    }
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyle.typography.body2.copy(
                color = ColorWhite,
                fontSize = if (packageSub?.remotePackage?.discount == 0) 18.sp else 12.sp,
                lineHeight = 21.sp
            )
        )
    }
}

/**
 * Draws the outlined watch-ad button using two texts from the config. It calls onClick each time
 * clickableSingle passes a tap on.
 */
@Composable
fun WatchAds(
    dialogLimit: DialogLimit, onClick: () -> Unit
) {
    val shape = RoundedCornerShape(60.dp)
    val context = LocalContext.current
    // The cache key is the current locale, so the title and description are looked up again only
    // when the locale changes, not on every recomposition.
    val title = remember(AppUtil.getLocale(context)) {
        AppUtil.getValueKey(context, dialogLimit.titleTextButton)
    }
    val description = remember(AppUtil.getLocale(context)) {
        AppUtil.getValueKey(context, dialogLimit.descriptionTextButton)
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(ColorWhite, shape)
            .border(
                1.dp,
                color = ColorBlack.copy(alpha = 0.6f),
                shape = shape
            )
            .clickableSingle(onClick = {
                onClick()
            }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A title that is not a String shows as empty text, as in the dialog's other getValueKey
        // lookups.
        TextAutoScale(
            Modifier,
            title as? String ?: "",
            AppTextStyle.typography.subtitle2.copy(
                color = ColorBlack.copy(alpha = 0.6f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp
            ),
        )
        // The description is limited to one line, and a value that is not a String shows as empty
        // text.
        TextAutoScale(
            text = description as? String ?: "",
            style = AppTextStyle.typography.body2.copy(
                color = ColorBlack.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 21.sp
            ),
            maxLines = 1
        )
    }
}
