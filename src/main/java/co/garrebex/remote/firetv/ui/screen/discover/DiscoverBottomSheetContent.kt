/*
 * Builds the device-discovery bottom sheet. DiscoverBottomSheetContent lays out a fixed header
 * above a scrollable list panel. For each discovered device it builds a DeviceItem whose click is
 * a DeviceItemClickHandler. That handler shares the caller's selectedDevice, showDisconnectConfirm
 * and hidePopup states, the view model, the view state and the coroutine scope. The caller owns
 * all of that state and the scanning animation's progress, so this code only reads and forwards
 * it. DeviceItem picks its Connected or Disconnect label from the current device alone.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.util.compose.clickableSingle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import kotlinx.coroutines.CoroutineScope

/**
 * The device list sheet: title, "searching" line, the how-to-connect pill, then a panel of about
 * 61.5 % of the screen height with the native ad row (unpaid users) and one row per device, over
 * the scanning animation.
 */
@Composable
fun DiscoverBottomSheetContent(
    onShowHowToConnect: () -> Unit,
    screenHeightDp: Int,
    showBottomSheet: Boolean,
    listDevices: List<Device>,
    currentDevice: Device?,
    scope: CoroutineScope,
    onDisconnect: () -> Unit,
    viewState: State<DiscoverState>,
    viewModel: DiscoverViewModel,
    progress: Float,
    selectedDevice: MutableState<Device?>,
    showDisconnectConfirm: MutableState<Boolean>,
    hidePopup: MutableState<Boolean>,
    composition: LottieComposition?,
) {
    // showBottomSheet is the premium flag: premium users get no ad row.
    val isPremium = showBottomSheet
    // Manrope regular is built once per composition and passed to every DeviceItem and to the
    // subtitle texts, so all of them share one font family.
    val regular = FontFamily(Font(R.font.manrope))
    // navigationBarsPadding keeps the sheet's content above the system navigation bar; the clip
    // and background give the 32 dp rounded top on the sheet colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(Color(0xFF454A65)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .width(36.dp)
                .height(4.dp)
                .background(Color(0x33DAE4F0), RoundedCornerShape(6.dp))
        )
        // The title and subtitle allow two lines each, so a long translation wraps once and is
        // then cut rather than pushing the panel further down.
        Text(
            text = stringResource(R.string.connect_fire_stick),
            modifier = Modifier.padding(top = 20.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = TextStyle(
                color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.manrope_bold)), lineHeight = 36.sp
            )
        )
        Text(
            text = stringResource(R.string.searching_for_device),
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = TextStyle(color = Color(0xFF808B9A), fontSize = 14.sp, fontFamily = regular, lineHeight = 16.8.sp)
        )
        // The pill's clip and background share a 100 dp corner radius, more than half its height,
        // so both ends render fully round; the tap goes straight to onShowHowToConnect.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(Color(0xFFDAE4F0), RoundedCornerShape(100.dp))
                .clickableSingle(onClick = onShowHowToConnect)
        ) {
            Text(
                text = stringResource(R.string.how_to_connect),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                style = TextStyle(
                    color = Color(0xFFF67537), fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = regular, lineHeight = 21.sp
                )
            )
        }
        // The panel height follows the screen and not the device count: for screenHeightDp = 800
        // it is 800 × 0.615 = 492 dp, so a long list scrolls inside the panel instead of growing
        // the sheet.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color(0xFF272A31))
                .fillMaxWidth()
                .height((screenHeightDp * 0.615).dp)
        ) {
            // The 100 dp bottom padding keeps the last rows clear of the 70 dp animation drawn
            // over the panel's bottom centre; rows are spaced 10 dp apart.
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 16.dp, bottom = 100.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Native ad slot for non-premium users when an ad unit is configured
                if (!isPremium && !AppEnvConfig.nativeAdIdAdmob.isNullOrEmpty()) {
                    // The ad item comes first and has no key, so when it is shown the device rows
                    // start at index 1.
                    item(content = DiscoverBottomSheetComposableSingletons.nativeAdItem)
                }
                // Rows are keyed on device address, so Compose keeps each row's state when the
                // list reorders; lazy lists require unique keys, so two devices with the same
                // address in listDevices would throw. A new click handler is built for each row on
                // every composition, carrying both this row's device and the current device.
                itemsIndexed(listDevices, key = { _, item -> item.address }) { _, device ->
                    DeviceItem(
                        device = device,
                        currentDevice = currentDevice,
                        onClick = DeviceItemClickHandler(
                            deviceSelect = selectedDevice,
                            item = device,
                            currentDevice = currentDevice,
                            scope = scope,
                            dialogConnectConfirm = showDisconnectConfirm,
                            hidePopup = hidePopup,
                            viewModel = viewModel,
                            onDisconnect = onDisconnect,
                            viewStateDelegate = viewState
                        ),
                        fontFamily = regular
                    )
                }
            }
            // Searching animation
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(180.dp)
                    .height(70.dp)
            )
        }
    }
}

/**
 * One device row: the Fire TV icon, the name, and "Connected" for the current device (matched on
 * address) or "Disconnect" otherwise.
 */
@Composable
private fun DeviceItem(device: Device, currentDevice: Device?, onClick: () -> Unit, fontFamily: FontFamily) {
    // Matching on address rather than comparing Device objects means a rescanned instance of the
    // connected box still shows as connected.
    val isCurrent = currentDevice?.address == device.address
    // The click sits before the padding in the modifier chain, so the whole 12 dp rounded card,
    // padding included, is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF353A43), RoundedCornerShape(12.dp))
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_fire_tv),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit
        )
        Column {
            Text(
                text = device.name,
                style = TextStyle(
                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily, lineHeight = 19.sp
                )
            )
            // The current device reads Connected in orange; every other row reads Disconnect in
            // white.
            Text(
                text = stringResource(if (isCurrent) R.string.lb_connected else R.string.lb_disconnect),
                style = TextStyle(
                    color = if (isCurrent) Color(0xFFFF6138) else Color.White, fontSize = 14.sp,
                    fontFamily = fontFamily, lineHeight = 17.sp
                )
            )
        }
    }
}
