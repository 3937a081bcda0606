/*
 * Draws a full-screen paywall as one scrolling column: a close button, a headline, the benefit
 * list, one purchase row per package, a Continue button and a footer of legal links. State comes
 * from two flows, the view model's viewState and the premium manager's storekit state, both
 * collected as Compose state. A purchase from a package row or from Continue goes back to the view
 * model as a Purchase action carrying the host activity and the optional screen and source names
 * from arg. The view model is initialised once through a launched effect, and the screen pops
 * itself as soon as the premium flag turns true.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusPopStack
import co.garrebex.remote.firetv.ui.screen.intro_subs.view.BenefitItem
import co.garrebex.remote.firetv.ui.screen.intro_subs.view.ItemSub
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.ui.theme.gray_724436
import co.garrebex.remote.firetv.ui.theme.gray_999
import co.garrebex.remote.firetv.ui.theme.yellow_F9E115
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.findActivity
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/**
 * When arg is null, onInit receives null and every Purchase action carries null screen and source
 * names.
 */
@Composable
fun SubscriptionScreen(
    navController: NavHostController,
    arg: SubscriptionArg? = null,
    viewModel: SubscriptionViewModel = hiltViewModel(),
    appPremiumManager: AppPremiumManager = hiltViewModel()
) {
    val context = LocalContext.current
    // The non-null assertion throws if findActivity returns null; every Purchase action needs this
    // activity.
    val activity = findActivity(context)!!
    // Height in dp, used to scale the title padding and handed to BenefitItem.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    val viewState by viewModel.viewState.collectAsState()
    val storekitState by appPremiumManager.storekitStateFlow.collectAsState()
    // The LaunchedEffect below is keyed on this value, so it relaunches each time the premium flag
    // changes.
    val isPremium by rememberUpdatedState(storekitState.isPremium)
    val listBenefit by rememberUpdatedState(viewState.listBenefit)

    // Keyed on the list itself, so a new list from viewState replaces the held value on
    // recomposition, while an equal list keeps the old one.
    val subPackages by remember(viewState.subPackages) { mutableStateOf(viewState.subPackages) }
    // Held with plain remember, so the flag starts false again if this composable leaves and
    // re-enters composition, and onInit then runs again.
    var isInitialized by remember { mutableStateOf(false) }
    val continueItem by rememberUpdatedState(viewState.continueItem)

    // first active one-time package, if any
    val selectedPlan by remember(subPackages) {
        // Example: with packages [subscription, inactive one-time, active one-time], the third is
        // chosen; with no active one-time package the result is null. It only serves as the
        // Continue button's fallback.
        derivedStateOf {
            subPackages.filter {
                it.storagePackage.productType == StoreProductType.ONETIME &&
                        it.remotePackage?.isActive == true
            }.firstOrNull()
        }
    }

    // One shimmer instance is shared by every package row, with bounds measured per view.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.View)

    // On the first composition the key is false, so onInit runs and the flag flips; that key
    // change relaunches the effect, which then does nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.onInit(context, arg)
            isInitialized = true
        }
    }

    // Also runs on the first composition, so a user who is already premium sees the screen close
    // at once.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.cusPopStack(ScreenName.SubscriptionScreen)
        }
    }

    LazyColumn(
        modifier = Modifier
            .background(Color717)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The close button pops the same back-stack entry as the premium effect above.
            TextButton(
                onClick = {
                    navController.cusPopStack(ScreenName.SubscriptionScreen)
                }, modifier = Modifier
                    .padding(16.dp)
                    .size(38.dp), shape = CircleShape, contentPadding = PaddingValues(8.dp)) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_input_delete),
                    "",
                    modifier = Modifier.size(22.dp),
                    tint = gray_999
                )
            }
        }
        item {
            // Its top and bottom padding grow with screen height, through getSuitableModifier.
            Text(
                text = "Simplify TV and Entertainment, All in One Place",
                modifier = Modifier.then(getSuitableModifier(screenHeight)),
                color = Color.White, style = AppTextStyle.typography.h6,
                textAlign = TextAlign.Center
            )
        }
        item {
            BenefitItem(screenHeight = screenHeight, listItemBenefit = listBenefit)
        }
        // Each package gets one row, and an empty list adds no rows.
        itemsIndexed(subPackages) { index, sub ->
            ItemSub(
                sub,
                index = index,
                context = context,
                shimmer = shimmer,
                onPurchase = {
                    viewModel.postAction(
                        SubscriptionAction.Purchase(
                            it, activity, arg?.screenName, arg?.sourceName
                        )
                    )
                }
            )
        }

        item {
            Box(
                modifier = Modifier
                    .widthIn(max = 582.dp)
                    .padding(16.dp)
            ) {
                // Enabled only while continueItem is non-null. A click takes continueItem, else
                // selectedPlan, and does nothing when both are null.
                Button(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                    enabled = continueItem != null,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = yellow_F9E115,
                        contentColor = Color.Black,
                        disabledContainerColor = gray_724436,
                        disabledContentColor = Color.Black.copy(0.3f)
                    ),
                    shape = RoundedCornerShape(size = 4.dp),
                    contentPadding = PaddingValues(16.dp),
                    onClick = {
                        val plan = continueItem ?: selectedPlan ?: return@Button
                        viewModel.postAction(
                            SubscriptionAction.Purchase(
                                plan, activity, arg?.screenName, arg?.sourceName
                            )
                        )

                    }) {
                    Text(
                        text = "Continue",
                        style = AppTextStyle.typography.subtitle1,
                        color = Color.Black
                    )
                }
            }
        }
        item {

            Column(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .padding(bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each URL is read from string resources on every composition of this item and
                // passed unchanged to openUrl.
                val subsUrl =
                    context.getString(R.string.about_order_function_subscription_url)
                val termOfUseUrl = context.getString(R.string.about_terms)
                val privacyPolicy = context.getString(R.string.about_privacy)
                val subscriptionTerm =
                    context.getString(R.string.about_subscription_terms_of_use)
                val samsungEula = context.getString(R.string.about_samsung_eula)

                FooterItem(
                    title = "Subscription Terms",
                    url = subsUrl,
                    fontSize = 14f,
                )
                FooterItem(
                    title = "Apple Standard EULA",
                    url = subsUrl,
                    fontSize = 14f,
                )

                // Puts the two links side by side in one row, while the other links stack
                // vertically in the column.
                Row(Modifier.fillMaxWidth()) {
                    FooterItem(
                        title = "Terms",
                        url = termOfUseUrl,
                        fontSize = 14f,
                    )
                    FooterItem(
                        title = "Privacy Policy",
                        url = privacyPolicy,
                        fontSize = 14f,
                    )
                }
                FooterItem(
                    title = "Subscription Terms of Use",
                    url = subscriptionTerm,
                    fontSize = 14f,
                )
                FooterItem(
                    title = "Samsung EULA",
                    url = samsungEula,
                    fontSize = 14f,
                )
                Spacer(Modifier.height(30.dp))

            }
        }

    }
}

/**
 * Title padding, scaled by the screen height in dp like the intro paywall's title.
 */
private fun getSuitableModifier(screenHeight: Int): Modifier =
    Modifier
        .padding(horizontal = 32.dp)
        .padding(top = (screenHeight * 0.025f).dp, bottom = (screenHeight * 0.01f).dp)

/**
 * FLAG_ACTIVITY_NEW_TASK is needed because FooterItem passes the application context, which is not
 * an Activity. Any exception, such as no app being able to handle the URL, is dropped, so the tap
 * then does nothing.
 */
private fun openUrl(context: Context, url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ContextCompat.startActivity(context, intent, null)
    } catch (_: Exception) {
    }
}

@Composable
private fun FooterItem(
    title: String, url: String, fontSize: Float, onSizeCallback: (Float) -> Unit = {}
) {
    // Built once without keys; only the font size varies per call, applied through the copy made
    // at each recomposition.
    val textStyle = remember {
        AppTextStyle.typography.body1.copy(
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 14.sp
        )
    }
    // Holding the application context keeps the click lambda from retaining the activity.
    val context = LocalContext.current.applicationContext
    TextButton(
        onClick = { openUrl(context, url) }
    ) {
        // onSizeCallback defaults to a no-op, and no call in this screen supplies one.
        TextAutoScale(
            text = title,
            textStyle = textStyle.copy(fontSize = fontSize.sp),
            onSizeChange = onSizeCallback
        )
    }
}
