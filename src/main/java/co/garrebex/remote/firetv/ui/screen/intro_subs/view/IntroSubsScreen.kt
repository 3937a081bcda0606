/*
 * Renders the intro subscription paywall as one scrolling list: a header with a close action, a
 * top banner, the benefits, one row per subscription package, an optional continue row, and
 * privacy and terms links. Screen data comes from IntroSubsViewModel and premium status from
 * AppPremiumManager, both collected with lifecycle awareness. Purchase taps from package rows and
 * the continue row are posted to the view model as Purchase actions that carry the host activity.
 * Closing the screen, or the premium flag turning true, pops the intro route inclusively and opens
 * the home screen.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.navigateWithArg
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color717
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.findActivity
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
fun IntroSubsScreen(
	navController: NavController,
	viewModel: IntroSubsViewModel = hiltViewModel(),
	iapViewModel: AppPremiumManager = hiltViewModel()
) {
	val context = LocalContext.current
	// Purchase actions need the activity, so the !! throws if none can be found from the
	// composition's context.
	val activity = findActivity(context)!!
	val screenHeightDp = LocalConfiguration.current.screenHeightDp
	val viewState by viewModel.viewState.collectAsStateWithLifecycle()
	val storekitState by iapViewModel.storekitStateFlow.collectAsStateWithLifecycle()
	// rememberUpdatedState keeps these reads pointing at the latest emitted values, so the effects
	// and lambdas below see current data.
	val isPremium by rememberUpdatedState(storekitState.isPremium)
	val listBenefit by rememberUpdatedState(viewState.listBenefit)
	val subPackages by rememberUpdatedState(viewState.subPackages)
	val continueItem by rememberUpdatedState(viewState.continueItem)
	var isInitialized by remember { mutableStateOf(false) }
	// First active one-time package among the offered subscriptions
	val onetimePackage by remember(subPackages) {
		derivedStateOf {
			subPackages.filter {
				// A null remotePackage counts as inactive, because null == true is false.
				it.storagePackage.productType == StoreProductType.ONETIME && it.remotePackage?.isActive == true
			}.firstOrNull()
		}
	}
	val shimmer = rememberShimmer(ShimmerBounds.View)

	// On the first run the flag is false, so onInit runs once; setting the flag restarts this
	// effect, which then returns at once.
	LaunchedEffect(isInitialized) {
		if (isInitialized) return@LaunchedEffect
		viewModel.onInit(context)
		isInitialized = true
	}

	// Keyed on !isPremium, so the effect restarts whenever premium status flips, but navigation
	// happens only when it has become true.
	LaunchedEffect(!isPremium) {
		if (isPremium) {
			// The intro route is removed inclusively before navigating, so Back from home cannot
			// return to this paywall.
			navController.popBackStack(ScreenName.IntroSubscription.route, true)
			navController.navigateWithArg(ScreenName.HomeScreen, true)
		}
	}

	LazyColumn(
		modifier = Modifier
			.background(Color717)
			.fillMaxSize(),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		item {
			HeaderItem(
				screenHeight = screenHeightDp,
				onClickClose = {
					navController.popBackStack(ScreenName.IntroSubscription.route, true)
					navController.navigateWithArg(ScreenName.HomeScreen, true)
				},
			)
		}

		item {
			TopItem(
				screenHeight = screenHeightDp,
				context = context
			)
		}

		item {
			BenefitItem(
				screenHeight = screenHeightDp,
				listItemBenefit = listBenefit
			)
		}

		// Each package gets its own row, and its list position is passed along as the index.
		itemsIndexed(
			items = subPackages,
			itemContent = { index, item ->
				ItemSub(
					item = item,
					index = index,
					context = context,
					shimmer = shimmer,
					onPurchase = { packagePlan ->
						viewModel.postAction(IntroSubscriptionAction.Purchase(packagePlan, activity))
					},
				)
			}
		)

		// The continue row is part of the list only when this remote config flag is set at
		// composition time.
		if (RemoteConfigService.isShowContinueSubscription) {
			item {
				ItemContinue(
					continueItem = continueItem,
					onetimePackage = onetimePackage,
					onClickClose = {
						navController.popBackStack(ScreenName.IntroSubscription.route, true)
						navController.navigateWithArg(ScreenName.HomeScreen, true)
					},
					onPurchase = { packagePlan ->
						viewModel.postAction(IntroSubscriptionAction.Purchase(packagePlan, activity))
					},
				)
			}
		}

		item {
			Column(horizontalAlignment = Alignment.CenterHorizontally) {
				FooterItem(context.getString(R.string.iap_open_privacy_policy), AppEnvConfig.policyUrl, 14f)
				FooterItem(context.getString(R.string.iap_open_terms_of_use), AppEnvConfig.termUrl, 14f)
			}
		}
	}
}

@Composable
private fun FooterItem(
	title: String,
	url: String,
	fontSize: Float,
	onSizeCallback: (Float) -> Unit = {},
) {
	// Built once per composition; the 14.sp here is always replaced by the fontSize parameter at
	// the TextAutoScale call.
	val style = remember {
		AppTextStyle.typography.body1.copy(color = Color.White.copy(alpha = 0.6f), fontSize = 14.sp)
	}
	val applicationContext = LocalContext.current.applicationContext
	TextButton(
		onClick = {
			try {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				// NEW_TASK is required because the activity is started from the application
				// context, not from an activity.
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				ContextCompat.startActivity(applicationContext, intent, null)
			} catch (e: Exception) {
				// No app could open the link
			}
		}
	) {
		// onSizeCallback defaults to a no-op, so the footer links here ignore any size it reports.
		TextAutoScale(
			text = title,
			style = style.copy(fontSize = fontSize.sp),
			onSizeCallback = onSizeCallback
		)
	}
}
