/*
 * Renders the settings screen: a top bar holding a tappable banner, a header that either offers an
 * upgrade or confirms premium status, and a title, with a lazy list of setting rows beneath it.
 * SettingScreen reads the rows from SettingViewModel's viewState and the premium flag from
 * AppPremiumManager's storekit state flow. It passes each row, plus that flag, to ItemUIBase.
 * ItemUIBase draws one row and, on tap, branches on the row's type to open a web page, share the
 * app, compose a support email, open the store listing or go to the language screen. Both routes
 * to the subscription screen depend on the premium flag.
 */
package co.garrebex.remote.firetv.ui.screen.setting.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.screen.rating.view.RatingPopUp
import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItem
import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorActionPrimaryDefault
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.contactUS
import co.garrebex.remote.firetv.util.generateEmailTemplate
import co.garrebex.remote.firetv.util.shareApp

/**
 * Recomposes whenever either collected flow emits, so the header text, the upgrade button and the
 * rows follow the latest premium status and item list.
 */
@Composable
fun SettingScreen(
    navController: NavHostController,
    viewModel: SettingViewModel = hiltViewModel(),
    premiumManager: AppPremiumManager = hiltViewModel()
) {
    // Passed down to every row, because the row click handlers need a Context to start activities
    // and read package info.
    val context = LocalContext.current
    // Screen height in dp scales two vertical paddings below, so the layout follows the device
    // height instead of using fixed offsets.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val viewState by viewModel.viewState.collectAsState()
    val storekitState by premiumManager.storekitStateFlow.collectAsState()
    // Reading through rememberUpdatedState means the banner's click lambda, created once, still
    // sees the current premium value when tapped after a purchase.
    val isPremium by rememberUpdatedState(storekitState.isPremium)
    // Holds the latest row list from the view state, so the LazyColumn below always reads the
    // current items.
    val listItems by rememberUpdatedState(viewState.listItem)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            // The banner, the premium header and the title are all placed in the top bar slot
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 50.dp)
            ) {
                // The whole banner is the tap target, but it only reacts for non-premium users.
                Image(
                    painter = painterResource(R.drawable.bg_setting_gosubs),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .wrapContentHeight()
                        .align(Alignment.TopCenter)
                        .clickableSingle {
                            // Premium users can tap the banner without effect, since nothing else
                            // happens in this branch.
                            if (!isPremium) {
                                // Uses the same destination and arguments as the upgrade button
                                // below, so both entry points reach the subscription screen
                                // identically.
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg("SETTING", "SETTING")
                                )
                            }
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = (screenHeightDp * 0.246).dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header swaps between a premium confirmation and an upgrade prompt depending
                // on the collected flag.
                Text(
                    text = if (isPremium) stringResource(R.string.you_are_vip_user) else stringResource(R.string.go_premium),
                    style = AppTextStyle.typography.h1.copy(
                        color = colorWhite,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.bai_jamjuree_bold))
                    )
                )
                // The subtitle, spacer and button are only composed for non-premium users, so
                // premium users see just the headline.
                if (!isPremium) {
                    Text(
                        text = stringResource(R.string.unlock_all_feature),
                        modifier = Modifier.wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = AppTextStyle.typography.h1.copy(
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.bai_jamjuree_light))
                        )
                    )
                    // Keeps a 12dp gap between the subtitle and the upgrade button.
                    VSpacing(12.dp)
                    // No premium check is needed inside onClick, because this button only exists
                    // while the user is not premium.
                    Button(
                        onClick = {
                            navController.cusNavigateWithArg(
                                ScreenName.SubscriptionScreen,
                                true,
                                arg = SubscriptionArg("SETTING", "SETTING")
                            )
                        },
                        modifier = Modifier
                            .wrapContentSize()
                            .background(colorActionPrimaryDefault, RoundedCornerShape(32.dp))
                            .clip(RoundedCornerShape(32.dp)),
                        shape = RoundedCornerShape(32.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorActionPrimaryDefault,
                            contentColor = Color.Black
                        ),
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp)
                    ) {
                        // The button reuses the headline's upgrade string as its label.
                        Text(text = stringResource(R.string.go_premium))
                    }
                }
            }
            Box(
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The section title uses a 44sp line height, which adds vertical room around the
                // 18sp text.
                Text(
                    text = stringResource(R.string.setting_title),
                    style = AppTextStyle.typography.caption.copy(
                        color = colorWhite,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.bai_jamjuree_bold)),
                        lineHeight = 44.sp
                    )
                )
            }
        },
        backgroundColor = colorTransparent
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .padding(top = (screenHeightDp * 0.05).dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With an empty list no rows are emitted, and only the trailing spacer item remains.
            if (listItems.isNotEmpty()) {
                // Keys come from item.type, so each type may appear at most once in the list;
                // LazyColumn rejects duplicate keys, and stable keys keep each row's remembered
                // state tied to its type when the list changes.
                itemsIndexed(
                    items = listItems,
                    key = { _, item -> item.type },
                ) { _, model ->
                    key(model.type) {
                        // The premium flag is forwarded so the Contact Us row can mark the email
                        // subject as premium support.
                        ItemUIBase(
                            navController = navController,
                            item = model,
                            context = context,
                            isPremium = isPremium
                        )
                    }
                }
            }
            // Together with the 10dp spacedBy gap, this spacer leaves 22dp below the last row.
            item {
                VSpacing(12.dp)
            }
        }
    }
}

/**
 * Draws one tappable setting row: icon, label and a trailing arrow. The row's type decides the
 * action, and types not listed do nothing on tap. It also composes RatingPopUp with its own
 * remembered flag.
 */
@Composable
fun ItemUIBase(
    navController: NavHostController,
    item: SettingItemsModel,
    context: Context,
    isPremium: Boolean
) {
    val ratingState = remember { mutableStateOf(false) }
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFF1B1B1B), RoundedCornerShape(18))
            .clickableSingle {
                // Dispatch reads item.type at tap time, so one composable serves every row kind.
                when (item.type) {
                    SettingItem.TermOfService -> {
                        // Errors from starting the browser, such as no app able to open the link,
                        // are swallowed, so the tap does nothing.
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://remoteapp.example/policies/#tos")
                            )
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the passed
                            // Context is not an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent, null)
                        } catch (_: Exception) {
                            // ignore
                        }
                    }

                    // Same browser pattern as Terms of Service, with only the target page changed.
                    SettingItem.PrivacyPolicy -> {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://remoteapp.example/policies/")
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent, null)
                        } catch (_: Exception) {
                            // ignore
                        }
                    }

                    SettingItem.ShareApp -> {
                        shareApp(context)
                    }

                    // The support email subject is built from the installed version name and the
                    // premium flag. For example, a premium user on version 1.2 gets a subject
                    // ending in "1.2 - Premium Support". A null versionName would appear as the
                    // text null.
                    SettingItem.ContactUs -> {
                        val packageInfo = context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        )
                        // Read from this app's own package info on every tap, so the subject
                        // always shows the installed version.
                        val version = packageInfo.versionName
                        val subscriptionTxt =
                            if (isPremium) "Premium Support" else "Support"
                        context.contactUS(
                            "support@remoteapp.example",
                            "[Android] Fire Remote $version - $subscriptionTxt",
                            generateEmailTemplate(context)
                        )
                    }

                    // The store link comes from AppEnvConfig, so the target listing is set per
                    // build environment rather than in this file.
                    SettingItem.RateUs -> {
                        val playStoreUrl = AppEnvConfig.playStoreUrl
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent, null)
                        } catch (_: Exception) {
                            // ignore
                        }
                    }

                    // Language change is in-app navigation by route with no arguments, unlike the
                    // other actions, which leave the app.
                    SettingItem.ChangeLanguage -> {
                        navController.navigate(ScreenName.LanguageScreen.route)
                    }

                    else -> {}
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(item.icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 11.dp, end = 15.dp)
                .padding(vertical = 11.dp)
                .size(38.dp)
        )
        // weight(1f) gives the label all leftover width, pinning the arrow to the row's right edge
        // even with long text.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(item.description),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.manrope)),
                lineHeight = 20.sp
            )
        )
        // The arrow is tinted white whatever colors its drawable contains.
        Image(
            painter = painterResource(R.drawable.ic_setting_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(25.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
    RatingPopUp(ratingState)
}
