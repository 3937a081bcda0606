/*
 * Turns remote-control button presses into HTTP requests for a Fire TV device and tracks whether a
 * device is connected. processAction maps a FireTVAction to a URL template, sometimes with a JSON
 * body, and hands it to FireTVApiService through sendAction. ShowRoot is the exception: it calls
 * FireTVApiService.root on the IO dispatcher instead. Connection status flows the other way. The
 * init block listens to FireTVApiService's shared flow and posts UpdateConnected events, and
 * onEventTriggered copies that flag into the view state. FireTVApiService is a shared object, so
 * its flow and status are read here rather than owned by this class.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.community.Command
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.RemoteKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Screen logic for the remote, built on BaseViewModel with FireTVState as state, FireTVEvent for
 * internal updates and FireTVAction for user input.
 */
class FireTVViewModel : BaseViewModel<FireTVState, FireTVEvent, FireTVAction>() {

    init {
        // Collects for the life of viewModelScope on the IO dispatcher. The emitted value itself
        // is ignored: each emission only triggers a fresh read of mlFireTVState, so the connected
        // flag changes only when the shared flow emits.
        viewModelScope.launch(Dispatchers.IO) {
            FireTVApiService.mlFireTVSharedFlow.collect {
                // Check your connection state and update view
                if (FireTVApiService.mlFireTVState.value == MLFTVStatus.CONNECTED) {
                    postEvent(FireTVEvent.UpdateConnected(true))
                } else {
                    // Not connected to any device
                    postEvent(FireTVEvent.UpdateConnected(false))
                }
            }
        }
    }

    /**
     * Starting state is a default FireTVState, and isConnected is only set once the shared flow
     * first emits.
     */
    override fun initState() = FireTVState()

    override fun onEventTriggered(event: FireTVEvent) {
        when (event) {
            is FireTVEvent.UpdateConnected -> {
                // Copies the current state and changes only isConnected, so other fields survive
                // the update and posting the same flag twice yields an equal state.
                setState(viewState.value.copy(isConnected = event.isConnected))
            }
        }
    }

    override fun processAction(action: FireTVAction) {
        when (action) {
            is FireTVAction.ShowRoot -> {
                showRoot()
            }
            is FireTVAction.ActionCommand -> {
                // Whole-key matches are checked first, and only keys not listed here fall through
                // to a lookup by their cmd, so a key listed here is never routed by its command.
                when (action.key) {
                    RemoteKey.ON -> {
                        // The host is left as a %S placeholder in each path, and this class never
                        // fills it in, only passes the template on. This key alone uses plain http
                        // and port 8009, while every other branch uses https on port 8080.
                        val apiRequest = MLFTVAction(
                            pathNotIP = "http://%S:8009/apps/FireTVRemote",
                        )
                        sendAction(apiRequest)
                    }

                    // Sleep goes to the same device-level action endpoint that the d-pad, menu,
                    // home, select and back commands use, with no body.
                    RemoteKey.SLEEP -> {
                        val apiRequest = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV?action=sleep",
                        )
                        sendAction(apiRequest)
                    }

                    RemoteKey.YOUTUBE -> {
                        // The app-launch branches append an Android package name to the shared app
                        // path prefix and send no body, so adding an app means adding a key with a
                        // new package string.
                        val apiRequest = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/app/" + "com.amazon.firetv.youtube",
                        )
                        sendAction(apiRequest)
                    }

                    RemoteKey.NETFLIX -> {
                        val apiRequest = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/app/" + "com.netflix.ninja",
                        )
                        sendAction(apiRequest)
                    }

                    RemoteKey.HULU -> {
                        val apiRequest = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/app/" + "com.hulu.plus",
                        )
                        sendAction(apiRequest)
                    }

                    RemoteKey.SPOTIFY -> {
                        val apiRequest = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/app/" + "com.spotify.tv.android",
                        )
                        sendAction(apiRequest)
                    }

                    else -> {
                        // Keys without their own branch above are dispatched by command, and
                        // commands not listed fall to the empty else and send nothing.
                        when (action.key.cmd) {
                            Command.PLAY_PAUSE -> {
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=play",
                                )
                                sendAction(apiRequest)
                            }
                            Command.UP -> {
                                // Key-action rule shared by the d-pad, volume and home branches: a
                                // null actionKey counts as DOWN_UP, and DOWN_UP sends no body,
                                // while any other key sends a body holding keyActionType set to
                                // that key's value. For example, a null actionKey gives params
                                // null, and a non-DOWN_UP key gives a one-field JSON object.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        // params is a local var so the let block can assign it,
                                        // and after this block it is either null or holds exactly
                                        // one field.
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_up",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.DOWN -> {
                                // Same key-action rule as UP, and only the dpad action in the path
                                // differs.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_down",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.RIGHT -> {
                                // Same key-action rule as UP, with the dpad_right action.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_right",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.LEFT -> {
                                // Same key-action rule as UP, with the dpad_left action.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=dpad_left",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.OPTION -> {
                                // OPTION goes to the settings app path and ignores actionKey.
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV/app/settings",
                                )
                                sendAction(apiRequest)
                            }
                            Command.VOLUME_UP -> {
                                // Same key-action rule written as an expression: the if yields
                                // either a one-field object or null, matching what the var-based
                                // branches build.
                                val actionKey = action.actionKey ?: MLFireTVActionKey.DOWN_UP
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=volume_up",
                                    params = if (actionKey != MLFireTVActionKey.DOWN_UP) {
                                        JSONObject().put("keyActionType", actionKey.value)
                                    } else {
                                        null
                                    }
                                )
                                sendAction(apiRequest)
                            }

                            Command.VOLUME_DOWN -> {
                                // Like VOLUME_UP, this key forwards keyActionType under the same
                                // rule as the d-pad keys.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=volume_down",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.SEEK_FORWARD -> {
                                // Seek uses a fixed 30 seconds. Forward sends durationInSeconds 30
                                // and direction forward to the scan action, so each press moves
                                // playback by that fixed amount.
                                val durationInSeconds = JSONObject()
                                durationInSeconds.put("durationInSeconds", 30)
                                durationInSeconds.put("direction", "forward")
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=scan",
                                    params = durationInSeconds
                                )
                                sendAction(apiRequest)
                            }

                            Command.SEEK_BACKWARD -> {
                                // Same scan request as SEEK_FORWARD, differing only in the
                                // direction field, which is back.
                                val durationInSeconds = JSONObject()
                                durationInSeconds.put("durationInSeconds", 30)
                                durationInSeconds.put("direction", "back")
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=scan",
                                    params = durationInSeconds
                                )
                                sendAction(apiRequest)
                            }

                            Command.KEY_MENU -> {
                                // Menu ignores actionKey and sends no body.
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=menu",
                                )
                                sendAction(apiRequest)
                            }

                            Command.HOME -> {
                                // Home follows the key-action rule, while KEY_MENU, OK, BACK and
                                // MUTE ignore actionKey and send no body.
                                var params: JSONObject? = null
                                (action.actionKey ?: MLFireTVActionKey.DOWN_UP).let {
                                    if (it != MLFireTVActionKey.DOWN_UP) {
                                        params = JSONObject()
                                        params?.put(
                                            "keyActionType",
                                            it.value
                                        )
                                    }
                                }
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=home",
                                    params = params
                                )
                                sendAction(apiRequest)
                            }

                            Command.OK -> {
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=select",
                                )
                                sendAction(apiRequest)
                            }

                            Command.BACK -> {
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV?action=back",
                                )
                                sendAction(apiRequest)
                            }

                            Command.MUTE -> {
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/media?action=mute",
                                )
                                sendAction(apiRequest)
                            }

                            Command.KEYBOARD -> {
                                // Unlike the other commands, the keyboard request always carries a
                                // text field in its body, and that value is fixed here rather than
                                // taken from the action.
                                val text = JSONObject()
                                text.put("text", "")
                                val apiRequest = MLFTVAction(
                                    pathNotIP = "https://%S:8080/v1/FireTV/keyboard",
                                    params = text
                                )
                                sendAction(apiRequest)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun showRoot() {
        // Unlike sendAction, this launches its own coroutine on the IO dispatcher, so root runs
        // off the caller's thread and the call is tied to viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            FireTVApiService.root()
        }
    }

    /**
     * Called directly on whatever thread processAction runs on, so any threading is left to
     * FireTVApiService.sendAction.
     */
    private fun sendAction(action: MLFTVAction) {
        // The callback ignores both of its arguments and only logs the action under this class's
        // simple name, so every outcome the callback reports produces the same log line.
        FireTVApiService.sendAction(action) { _, _ ->
            Timber.tag(this::class.java.simpleName).d(action.toString())
        }
    }
}
