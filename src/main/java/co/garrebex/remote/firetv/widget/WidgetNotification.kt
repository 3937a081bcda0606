/*
 * Keeps a started service alive that posts an ongoing notification working as a remote control.
 * The companion's start and stop start and stop the service. onCreate registers the receiver and
 * sets IS_RUNNING, and each onStartCommand rebuilds and reposts the notification. Each button on
 * the expanded layout sends a broadcast that Receiver catches. Receiver moves the work to an IO
 * coroutine, vibrates, calls WidgetStateHelper.on when FireTVApiService.MLFireTVRemote is null,
 * and then sends an MLFTVAction URL. Each action string has to match in three places: the
 * handleAction wiring, the filter in initReceiver and the when in Receiver.
 */
package co.garrebex.remote.firetv.widget

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class WidgetNotification : Hilt_WidgetNotification() {

    /**
     * Set only in initNotification, so reading it before the first onStartCommand throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notification: Notification
    /**
     * A single instance is registered in onCreate and unregistered in onDestroy, and the two calls
     * must pair up, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private val receiver = Receiver()

    companion object {

        // Used both to create the channel and by the builder. Changing it makes a new channel and
        // leaves the old one in the system settings.
        private const val CHANNEL_ID = "Notification channel 1"

        private const val CHANNEL_NAME = "Notification channel 1"

        private const val TAG = "WidgetNotification"

        // A process-wide flag that is true from onCreate until onDestroy, so other code can check
        // it before calling start or stop.
        var IS_RUNNING = false

        // If the service is already running, this does not create it again. It only triggers
        // onStartCommand, which reposts the notification.
        fun start(context: Context) {
            context.startService(Intent(context, WidgetNotification::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, WidgetNotification::class.java))
        }
    }

    /**
     * Started only: returning null means no client can bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        initReceiver(this)
        IS_RUNNING = true
        println("WidgetNotification onCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate, so no button broadcast reaches the service after
        // it is destroyed.
        this.unregisterReceiver(receiver)
        IS_RUNNING = false
        println("WidgetNotification onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Rebuilding on every start command means a repeated start refreshes the notification in
        // place under the same id.
        initNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createActionPendingIntent(action: String): PendingIntent {
        // Every button uses request code 0, but each Intent has a different action. Because
        // PendingIntent matching compares the action, each button gets its own PendingIntent
        // instead of replacing another one. FLAG_IMMUTABLE is required from Android 12 on.
        val intent = Intent(action).let {
            PendingIntent.getBroadcast(
                applicationContext, 0, it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return intent
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        // Notification channels exist only from API 26. Before that, the builder ignores the
        // channel id and the priority set in initNotification applies. Creating a channel whose id
        // already exists adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        println("WidgetNotification createNotificationChannel")
    }

    /**
     * Click handlers go only on the expanded layout, so the collapsed layout's buttons do nothing.
     * An action string missing from the initReceiver filter or from Receiver's when makes its
     * button do nothing.
     */
    private fun handleAction(notificationLarge: RemoteViews) {
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_on,
            createActionPendingIntent("action_on")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_off,
            createActionPendingIntent("action_off")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_home,
            createActionPendingIntent("action_home")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_up,
            createActionPendingIntent("action_up")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_down,
            createActionPendingIntent("action_down")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_left,
            createActionPendingIntent("action_left")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_right,
            createActionPendingIntent("action_right")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_ok,
            createActionPendingIntent("action_ok")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_mute,
            createActionPendingIntent("action_mute")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_play,
            createActionPendingIntent("action_play")
        )
        notificationLarge.setOnClickPendingIntent(
            R.id.btn_back,
            createActionPendingIntent("action_back")
        )
    }

    private fun initNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationSmall = RemoteViews(
            applicationContext.packageName,
            R.layout.widget_notification_small
        )
        val notificationLarge = RemoteViews(
            applicationContext.packageName,
            R.layout.widget_notification_large
        )
        // On API 26 and later the channel must exist before notify, or the notification is not
        // shown.
        createNotificationChannel(notificationManager)
        val builder = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
        // The decorated style keeps the system header and icon around the custom small and large
        // views.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(notificationSmall)
        builder.setCustomBigContentView(notificationLarge)
        // Only affects releases before API 26. From API 26 on, the channel importance set in
        // createNotificationChannel applies.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Ongoing, so the user cannot swipe it away while the service runs.
        builder.setOngoing(true)
        // The pattern alternates off and on durations in milliseconds, starting with the off
        // delay.
        builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        handleAction(notificationLarge)
        this.notification = builder.build()
        // Because the id is fixed, each call replaces the posted notification instead of adding
        // another.
        notificationManager.notify(666, this.notification)
        println("WidgetNotification initNotification")
    }

    private fun initReceiver(context: Context) {
        // These actions are exactly the strings handed to createActionPendingIntent in
        // handleAction.
        val buttonFilter = IntentFilter().apply {
            addAction("action_on")
            addAction("action_off")
            addAction("action_home")
            addAction("action_up")
            addAction("action_down")
            addAction("action_left")
            addAction("action_right")
            addAction("action_ok")
            addAction("action_mute")
            addAction("action_play")
            addAction("action_back")
            addAction("action_on")
        }
        // The receiver is not exported, so it takes only broadcasts sent by the app itself, such
        // as the notification's pending intents.
        ContextCompat.registerReceiver(context, receiver, buttonFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        println("WidgetNotification initReceiver")
    }

    inner class Receiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or an intent with no action is ignored.
            val action = intent?.action ?: return
            // onReceive runs on the main thread, so the vibration and network send move to IO.
            // Each click starts its own coroutine, so quick presses can run at the same time and
            // finish out of order.
            CoroutineScope(Dispatchers.IO).launch {
                handleAction(context, action)
            }
        }

        // Each remote button first reconnects when no remote is connected, then sends its request.
        private fun handleAction(context: Context?, action: String) {
            // With a null context, there is no vibration and no request.
            context ?: return
            // An action that matches no branch does nothing.
            when (action) {
                "action_on" -> {
                    // The on button only vibrates and calls WidgetStateHelper.on. It sends no
                    // request.
                    vibrate(context, 200L)
                    WidgetStateHelper.on(context)
                }

                "action_off" -> {
                    vibrate(context, 200L)
                    // sendAction runs right after the null check in the same coroutine, whether or
                    // not WidgetStateHelper.on was called.
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=sleep"))
                }

                "action_home" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=home"))
                }

                "action_left" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_left"))
                }

                "action_right" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=dpad_right"))
                }

                "action_up" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    // Up and down are DOWN_UP key actions, which carry no body.
                    service.sendAction(
                        MLFTVAction(
                            "https://%S:8080/v1/FireTV?action=dpad_up"
                        )
                    )
                }

                "action_down" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(
                        MLFTVAction(
                            "https://%S:8080/v1/FireTV?action=dpad_down"
                        )
                    )
                }

                "action_ok" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=select"))
                }

                "action_mute" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    // Mute and play use the media path instead of the FireTV path that the other
                    // buttons use.
                    service.sendAction(MLFTVAction("https://%S:8080/v1/media?action=mute"))
                }

                "action_play" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/media?action=play"))
                }

                "action_back" -> {
                    vibrate(context, 200L)
                    val service = FireTVApiService
                    if (service.MLFireTVRemote == null) {
                        WidgetStateHelper.on(context)
                    }
                    service.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=back"))
                }
            }
        }

    }
}
