/*
 * Shows the channels of a connected TV as tiles and turns taps into actions for the view model.
 * ChannelScreen collects the view model's state and the premium state flow, then picks one of
 * three layouts. With a device and a non-empty channel list, a lazy column holds a three-column
 * favorites grid and then a three-column grid of all channels. Each tile is drawn by
 * ChannelItemsBase. Favorite changes are posted as ChannelAction values and come back through
 * viewState, so this file keeps no favorite state of its own.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analysis.MLAnalysis
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.model.TVApps
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelAction
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color080
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimaryDefault
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.LoadImageFromTrustUrl
import co.garrebex.remote.firetv.util.compose.ToolBarRemote
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.compose.gridItems

/**
 * Draws one square channel tile. Tapping the icon logs a "channel_launch_app" event with the
 * channel name, its id and the app name and package, then calls onClick. Tapping the star overlay
 * only calls onFavorite and logs nothing.
 */
@Composable
fun ChannelItemsBase(
  channel: TVApps, isFavorite: Boolean, onFavorite: (TVApps) -> Unit,
  onClick: (TVApps) -> Unit
) {
  // aspectRatio(1f) after fillMaxSize makes the tile square at the grid cell's width. background
  // and clip use the same 12dp corner radius, so the icon is cut to the tile's rounded shape.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .aspectRatio(1f)
      .background(ColorWhite, RoundedCornerShape(12.dp))
      .clip(RoundedCornerShape(12.dp))
  ) {
    LoadImageFromTrustUrl(
      channel.iconArtSmallUri,
      Modifier.fillMaxSize().clickableSingle(onClick = {
        // Track the channel launch before opening it
        val params = mutableMapOf<String, Any>()
        params["channel_app"] = channel.name
        params["channel_id"] = channel.appId
        params["app_name"] = AppEnvConfig.appName
        params["package"] = AppEnvConfig.applicationName
        MLAnalysis.trackEvent("channel_launch_app", params)
        onClick(channel)
      }),
      R.drawable.ic_channel_default
    )

    // The first 4dp padding comes before clip and background, so it acts as a margin from the
    // corner. The last 3dp padding is inside the dark circle and the tap target. A favorite gets
    // the filled star with the selected tint, and any other channel gets the outline star with a
    // fixed light tint.
    Image(
      painter = painterResource(
        id = if (isFavorite) R.drawable.ic_channel_star else R.drawable.ic_channel_outlinestar,
      ),
      contentDescription = "",
      modifier = Modifier
        .align(Alignment.TopEnd)
        .padding(4.dp)
        .clip(CircleShape)
        .background(Color080)
        .clickableSingle(onClick = {
          onFavorite(channel)
        })
        .padding(3.dp),
      colorFilter = ColorFilter.tint(if (isFavorite) ColorActionPrimarySelected else Color(0xFFDAE4F0))
    )
  }
}

/**
 * When no manager is passed, it is obtained through hiltViewModel for this composition.
 */
@Composable
fun ChannelScreen(
  navController: NavHostController, viewModel: ChannelViewModel,
  manager: AppPremiumManager = hiltViewModel(), onDiscover: () -> Unit
) {
  val viewState by viewModel.viewState.collectAsState()
  val storekitState by manager.storekitStateFlow.collectAsState()
  // rememberUpdatedState keeps these values current for lambdas and remembered blocks. listAll is
  // read through .value inside derivedStateOf, so the lookups below see the latest channel list.
  val isPremium by rememberUpdatedState(storekitState.isPremium)
  val listAll = rememberUpdatedState(viewState.listChannels)
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      ToolBarRemote(stringResource(R.string.channels), {}, navController, isPremium, "CHANNEL", { onDiscover() })
    },
    backgroundColor = ColorTransparent
  ) { padding ->
    Box(
      modifier = Modifier
        .padding(padding)
        .fillMaxSize(),
      contentAlignment = Alignment.BottomEnd
    ) {
      // A non-null deviceConnected marks a connected TV. Only that case with at least one channel
      // shows the grids.
      if (viewState.deviceConnected != null && listAll.value.isNotEmpty()) {
        LazyColumn(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
        ) {
          item(content = lambda_2)
          // Cells are counted from listFavorite, a list of app ids, three per row. For example, 4
          // favorites make two rows: 3 cells and then 1. Each cell finds the app with the matching
          // appId in listAll. The remember block is keyed on listAll.value, so the lookup is
          // rebuilt when the list is replaced.
          gridItems(viewState.listFavorite.size, 3, Modifier.padding(bottom = 12.dp), Arrangement.spacedBy(12.dp)) { index ->
            val apps by remember(listAll.value) {
              derivedStateOf { listAll.value.firstOrNull { it.appId == viewState.listFavorite.get(index) } }
            }
            // If a favorite id has no matching app in listAll, apps is null and the cell stays
            // empty. It still takes its grid slot.
            apps?.let { favoriteApp ->
              ChannelItemsBase(
                channel = favoriteApp,
                isFavorite = true,
                onFavorite = {
                  viewModel.postAction(ChannelAction.UnFavorite(it.appId))
                },
                onClick = {
                  viewModel.postAction(ChannelAction.OpenChannelAction(it))
                }
              )
            }
          }
          item(content = lambda_3)
          // This grid covers every channel in listAll in order. It reads the favorite mark from
          // listFavorite on each recomposition, so a star changes as soon as the view model
          // updates its state.
          gridItems(listAll.value.size, 3, Modifier.padding(bottom = 12.dp), Arrangement.spacedBy(12.dp)) { index ->
            val apps = remember(listAll.value) { listAll.value.get(index) }
            val isFavorite = viewState.listFavorite.contains(apps.appId)
            ChannelItemsBase(
              channel = apps,
              isFavorite = isFavorite,
              onFavorite = {
                if (viewState.listFavorite.contains(apps.appId)) {
                  viewModel.postAction(ChannelAction.UnFavorite(it.appId))
                } else {
                  viewModel.postAction(ChannelAction.Favorite(it.appId, it.name))
                }
              },
              onClick = {
                viewModel.postAction(ChannelAction.OpenChannelAction(it))
              }
            )
          }
        }
      } else if (viewState.deviceConnected != null && listAll.value.isEmpty()) {
        // Shown when a device is connected but it reported no channels.
        Box(
          modifier = Modifier
            .fillMaxSize(),
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(R.string.list_channel_empty),
            style = AppTextStyle.typography.h3.copy(color = ColorWhite)
          )
        }
      } else {
        // Shown when no device is connected: an illustration at the top and a centered prompt.
        Box(
          modifier = Modifier.fillMaxSize()
        ) {

          Image(
            painter = painterResource(id = R.drawable.ic_no_channel),
            contentDescription = null,
            modifier = Modifier
              .padding(horizontal = 40.dp)
              .padding(top = 20.dp)
          )
          Column(
            modifier = Modifier
              .wrapContentSize()
              .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = stringResource(R.string.connect_your_tv_to_continue),
              style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 16.sp)
            )
            // The 16dp top padding comes before background, so it leaves a gap above the pill. The
            // inner padding comes after clickableSingle, which makes the whole pill the tap target
            // for onDiscover, the same callback the toolbar gets.
            Text(
              text = stringResource(R.string.connect),
              modifier = Modifier
                .padding(top = 16.dp)
                .background(ColorActionPrimaryDefault, RoundedCornerShape(8.dp))
                .clickableSingle(onClick = { onDiscover() })
                .padding(horizontal = 20.dp, vertical = 8.dp),
              style = AppTextStyle.typography.h1.copy(color = ColorWhite, fontSize = 16.sp)
            )
          }

        }
      }
    }
  }
}
