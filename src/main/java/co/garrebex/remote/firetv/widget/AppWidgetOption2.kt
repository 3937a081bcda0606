/*
 * Draws a Glance home-screen widget that works as a remote control and turns each tap into a Fire
 * TV request sent through FireTVApiService.sendAction. provideGlance keeps three remembered flags
 * that choose what is shown: the connect view, the premium view, or the grid of buttons. Each
 * button receives a lambda from one of the private factory methods. Most of these lambdas first
 * check WidgetStateHelper.isPremium, then check the remote and the latest device, and then send an
 * MLFTVAction built from a URL template. The sleep handler also reads and writes a fourth flag,
 * isOn, before it reaches that path.
 */
package co.garrebex.remote.firetv.widget

import android.content.Context
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.widget.compose.WidgetButton
import co.garrebex.remote.firetv.widget.compose.WidgetButtonVolVertical
import co.garrebex.remote.firetv.widget.compose.WidgetImageRoundedButton
import org.json.JSONObject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

/**
 * Holds no fields. All widget state lives in the composition started by provideContent, so it
 * lasts only as long as that composition does.
 */
class AppWidgetOption2 : GlanceAppWidget() {

    /**
     * Called by the Glance runtime for each widget id. The context parameter is captured by every
     * tap handler so they can reach WidgetStateHelper.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Set by a handler when isPremium() returns false, and cleared only by the lambda from
            // onPremiumClick. While it is true, PremiumView replaces the grid.
            val isShowPremium = remember { mutableStateOf(false) }
            // Starts true. Only onSleep changes it, either from the callback of
            // WidgetStateHelper.on or after a successful sleep request.
            val isOn = remember { mutableStateOf(true) }
            // Set when no remote or no latest device is found, and cleared by onConnectClick. It
            // is tested before isShowPremium, so the connect view wins when both flags are true.
            val isShowNoDevice = remember { mutableStateOf(false) }
            val isInitialized = remember { mutableStateOf(false) }

            // Keyed on isInitialized. The first run calls init and flips the flag, which changes
            // the key and relaunches the effect. The guard makes that second run do nothing, so
            // init runs once per composition.
            LaunchedEffect(isInitialized.value) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // Writing ::onConnectClick.invoke(x) is the same as calling onConnectClick(x). It
            // returns the click lambda for ConnectView and does not clear the flag at composition
            // time.
            if (isShowNoDevice.value) {
                ConnectView(::onConnectClick.invoke(isShowNoDevice))
            } else {
                if (isShowPremium.value) {
                    PremiumView(::onPremiumClick.invoke(isShowPremium))
                } else {
                    // A dark card with rounded corners fills the widget. Inside it, a padded
                    // column holds two rows separated by a 46dp gap.
                    Box(
                        modifier = GlanceModifier.fillMaxWidth().fillMaxHeight()
                            .background(Color(0xFF111111))
                            .cornerRadius(22.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = GlanceModifier.padding(vertical = 16.dp).fillMaxWidth().fillMaxHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The top row holds the vertical volume pair, then three columns of
                            // three buttons each, with 16dp gaps between them.
                            Row(
                                modifier = GlanceModifier.fillMaxHeight().fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The volume pair gets its own up and down handlers. Like every
                                // handler here, they are rebuilt on each composition and capture
                                // the current state objects.
                                WidgetButtonVolVertical(
                                    onVolUp = ::onVolumeUp.invoke(isShowPremium, context, isShowNoDevice),
                                    onVolDown = ::onVolumeDown.invoke(isShowPremium, context, isShowNoDevice)
                                )
                                Spacer(GlanceModifier.width(16.dp))
                                // defaultWeight gives the three button columns equal shares of the
                                // width left over after the volume control and the spacers.
                                Column(
                                    modifier = GlanceModifier.defaultWeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Called inside this Column, so the buttons it emits stack
                                    // vertically.
                                    onMediaButtons(isShowPremium, context, isShowNoDevice)
                                }
                                Spacer(GlanceModifier.width(16.dp))
                                Column(
                                    modifier = GlanceModifier.defaultWeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    onNavigationButtons(isShowPremium, context, isShowNoDevice)
                                }
                                Spacer(GlanceModifier.width(16.dp))
                                Column(
                                    modifier = GlanceModifier.defaultWeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    onPowerButtons(isShowPremium, isOn, context, isShowNoDevice)
                                }
                            }
                            // A fixed 46dp gap separates the control rows from the row of app
                            // buttons.
                            Spacer(GlanceModifier.height(46.dp))
                            // The bottom row holds four rounded buttons that each launch an app on
                            // the device.
                            Row(
                                modifier = GlanceModifier.fillMaxHeight().fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                onAppButtons(isShowPremium, context, isShowNoDevice)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Left column, from top to bottom: home, previous (a backward scan), and mute. Each onClick is
     * created here during composition.
     */
    @Composable
    private fun onMediaButtons(isShowPremium: MutableState<Boolean>, context: Context, isShowNoDevice: MutableState<Boolean>) {
        WidgetButton(
            R.drawable.ic_home,
            onClick = ::onHome.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_previous,
            onClick = ::onPrevious.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_mute,
            onClick = ::onMute.invoke(isShowPremium, context, isShowNoDevice)
        )
    }

    /**
     * Middle column, from top to bottom: back, play, and settings.
     */
    @Composable
    private fun onNavigationButtons(isShowPremium: MutableState<Boolean>, context: Context, isShowNoDevice: MutableState<Boolean>) {
        WidgetButton(
            R.drawable.ic_media_back,
            onClick = ::onBack.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_play,
            onClick = ::onPlay.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_setting,
            onClick = ::onSettings.invoke(isShowPremium, context, isShowNoDevice)
        )
    }

    /**
     * Right column: sleep, next (a forward scan), and menu. Only the sleep button also receives
     * isOn.
     */
    @Composable
    private fun onPowerButtons(
        isShowPremium: MutableState<Boolean>,
        isOn: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ) {
        WidgetButton(
            R.drawable.ic_on_sleep,
            onClick = ::onSleep.invoke(isShowPremium, isOn, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_next,
            onClick = ::onNext.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.height(16.dp))
        WidgetButton(
            R.drawable.ic_manual,
            onClick = ::onMenu.invoke(isShowPremium, context, isShowNoDevice)
        )
    }

    /**
     * Each app button's handler sends the /v1/FireTV/app/ prefix with an Android package name
     * appended.
     */
    @Composable
    private fun onAppButtons(isShowPremium: MutableState<Boolean>, context: Context, isShowNoDevice: MutableState<Boolean>) {
        WidgetImageRoundedButton(
            R.drawable.ic_widget_youtube,
            ::onYoutube.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.width(16.dp))
        WidgetImageRoundedButton(
            R.drawable.ic_widget_netflix,
            ::onNetflix.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.width(16.dp))
        WidgetImageRoundedButton(
            R.drawable.ic_widget_spotify,
            ::onSpotify.invoke(isShowPremium, context, isShowNoDevice)
        )
        Spacer(GlanceModifier.width(16.dp))
        WidgetImageRoundedButton(
            R.drawable.ic_widget_hulu,
            ::onHulu.invoke(isShowPremium, context, isShowNoDevice)
        )
    }

    /**
     * Returns the tap handler without running it. Without premium, the handler only raises the
     * premium prompt and sends nothing. With premium, it checks the connection and then sends the
     * mute action. Every handler below except onSleep follows this same shape.
     */
    private fun onMute(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            // If there is no remote object, WidgetStateHelper.on receives a lambda that raises the
            // connect prompt. If a remote exists but latestDevice() returns null, the prompt is
            // raised directly.
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            // Neither branch above returns, so the send runs whatever the checks found. The URL
            // still contains its %S placeholder, because this class never fills it in.
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/media?action=mute")
            )
        }
    }

    /**
     * Sends a media scan with a JSON body rather than a plain key action. It shares its URL with
     * onNext and differs only in the direction value.
     */
    private fun onPrevious(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction(
                    "https://%S:8080/v1/media?action=scan",
                    params = JSONObject().apply {
                        // The body is {durationInSeconds: 30, direction: "back"}, so each tap
                        // requests one 30-second step backward.
                        put("durationInSeconds", 30)
                        put("direction", "back")
                    }
                )
            )
        }
    }

    /**
     * Uses the same gate as onMute, but the path is under /v1/FireTV instead of /v1/media.
     */
    private fun onHome(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV?action=home")
            )
        }
    }

    /**
     * Back navigation uses the /v1/FireTV path with action=back and sends no body.
     */
    private fun onBack(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV?action=back")
            )
        }
    }

    /**
     * Play uses the media path with action=play and sends no params.
     */
    private fun onPlay(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/media?action=play")
            )
        }
    }

    /**
     * Settings is sent as an app path, /v1/FireTV/app/settings. The app launch handlers below
     * build the same kind of path with plus().
     */
    private fun onSettings(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV/app/settings")
            )
        }
    }

    /**
     * Branches on isOn before looking at the connection. While isOn is true, a tap only calls
     * WidgetStateHelper.on. Only when isOn is false does the tap check the device and send sleep.
     */
    private fun onSleep(
        isShowPremium: MutableState<Boolean>,
        isOn: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else if (isOn.value) {
            // The callback sets isOn to the inverse of result. If result is true, isOn becomes
            // false and the next tap takes the sleep branch. If result is false, isOn stays true.
            WidgetStateHelper.on(context, callback = { result ->
                isOn.value = !result
            })
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            // This sendAction call passes a trailing lambda that receives a success flag and a
            // second value, which is ignored here.
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV?action=sleep")
            ) { success, _ ->
                if (success) {
                    // A successful sleep sets isOn back to true, so taps cycle as follows: true,
                    // then on(...), then false (if result was true), then sleep, then true again.
                    // A failed send leaves isOn false.
                    isOn.value = true
                }
            }
        }
    }

    /**
     * Forward scan, the mirror of onPrevious, with the same endpoint and duration.
     */
    private fun onNext(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction(
                    "https://%S:8080/v1/media?action=scan",
                    params = JSONObject().apply {
                        // The body becomes {durationInSeconds: 30, direction: "forward"}. Only the
                        // direction string differs from the backward scan.
                        put("durationInSeconds", 30)
                        put("direction", "forward")
                    }
                )
            )
        }
    }

    /**
     * The menu action goes under the /v1/FireTV path and sends no body.
     */
    private fun onMenu(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV?action=menu")
            )
        }
    }

    /**
     * Volume down passes the URL through the named pathNotIP argument instead of positionally.
     */
    private fun onVolumeDown(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            // Volume down is a DOWN_UP key action, which carries no body, like volume up.
            FireTVApiService.sendAction(
                MLFTVAction(
                    pathNotIP = "https://%S:8080/v1/media?action=volume_down"
                )
            )
        }
    }

    /**
     * Mirrors onVolumeDown with action=volume_up. Both are wired into WidgetButtonVolVertical
     * rather than into a WidgetButton.
     */
    private fun onVolumeUp(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction(
                    pathNotIP = "https://%S:8080/v1/media?action=volume_up"
                )
            )
        }
    }

    /**
     * Launches an app by joining the fixed /v1/FireTV/app/ prefix to a package name with plus().
     * To change the target app, change only that string.
     */
    private fun onYoutube(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            // The gate above has already run by this point, so an app launch is sent only when
            // isPremium() returned true.
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV/app/".plus("com.amazon.firetv.youtube"))
            )
        }
    }

    /**
     * Same launch pattern as onYoutube, with a different package name.
     */
    private fun onNetflix(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV/app/".plus("com.netflix.ninja"))
            )
        }
    }

    /**
     * Same launch pattern as onYoutube, with a different package name.
     */
    private fun onSpotify(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV/app/".plus("com.spotify.tv.android"))
            )
        }
    }

    /**
     * Same launch pattern as onYoutube, with a different package name.
     */
    private fun onHulu(
        isShowPremium: MutableState<Boolean>,
        context: Context,
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        if (!WidgetStateHelper.isPremium()) {
            isShowPremium.value = true
        } else {
            if (FireTVApiService.MLFireTVRemote == null) {
                WidgetStateHelper.on(context, {
                    isShowNoDevice.value = true
                })
            } else if (WidgetStateHelper.latestDevice() == null) {
                isShowNoDevice.value = true
            }
            FireTVApiService.sendAction(
                MLFTVAction("https://%S:8080/v1/FireTV/app/".plus("com.hulu.plus"))
            )
        }
    }

    /**
     * The returned lambda clears isShowPremium. On the next composition the grid comes back,
     * unless isShowNoDevice is true.
     */
    private fun onPremiumClick(
        isShowPremium: MutableState<Boolean>
    ): () -> Unit = {
        isShowPremium.value = false
    }

    /**
     * The returned lambda clears isShowNoDevice. If isShowPremium is still true, the premium view
     * shows next, because the connect check comes first in provideGlance.
     */
    private fun onConnectClick(
        isShowNoDevice: MutableState<Boolean>
    ): () -> Unit = {
        isShowNoDevice.value = false
    }
}
