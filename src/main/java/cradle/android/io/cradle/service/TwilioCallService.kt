/*
 * Runs one call at a time as a foreground service driven by intent actions from the screens and
 * from CradleConnectionService. An incoming invite is held in activeCallInvite while it rings
 * under a high-priority notification. Answering turns it into activeCall through CallManager,
 * while an outgoing call sets activeCall directly. The Twilio callbacks onConnected,
 * onDisconnected and onConnectFailure update the call ids shared in CallManager and post EventBus
 * messages for the screens. stopIfIdle ends the service once neither an invite nor a call remains,
 * restoring the normal audio mode.
 */
package cradle.android.io.cradle.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import cradle.android.io.cradle.R
import cradle.android.io.cradle.adapter.CallAdapter
import cradle.android.io.cradle.adapter.TwilioAPIAdapter
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.di.ServiceModule
import cradle.android.io.cradle.manager.BluetoothStateManager
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.IncomingRinger
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.home.BubbleActivity
import cradle.android.io.cradle.ui.home.MainActivity_
import cradle.android.io.cradle.ui.inbound.InBoundActivity_
import cradle.android.io.cradle.ui.incall.InCallActivity_
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.d
import dagger.Lazy
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Runs the Twilio call: rings and shows an incoming invite, answers or rejects it, places
 * outgoing calls, and carries out the in-call controls the screens send as intent actions.
 * Call progress goes back to the screens as EventBus messages.
 */
class TwilioCallService : Service(), TwilioAPIAdapter.TwilioAPIConnectListener,
        BluetoothStateManager.BluetoothStateListener {

    @Inject
    lateinit var oauthManager: Lazy<OAuthManager>

    @Inject
    lateinit var cradleAPIService: Lazy<CradleAPIService>

    @Inject
    lateinit var deviceStore: Lazy<DeviceStore>

    @Inject
    lateinit var callManager: Lazy<CallManager>

    @Inject
    lateinit var numberUtils: NumberUtils

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    @Inject
    lateinit var incomingRinger: IncomingRinger

    private lateinit var notificationManager: NotificationManager
    private lateinit var bluetoothStateManager: BluetoothStateManager

    /**
     * The call this service reports on. onDisconnected ignores callbacks from any other call.
     */
    private var activeCall: CallAdapter? = null
    /**
     * Set only while an invite rings; answering, rejecting or a matching miss clears it.
     */
    private var activeCallInvite: CallInvite? = null
    /**
     * Sid of the answered invite, kept until disconnect so that a cancel arriving before the
     * connection completes can be recognised in onMissed.
     */
    private var acceptedCallSid: String? = null
    /**
     * Also used as the request code of the incoming pending intent, which keeps each invite's
     * screen intent separate.
     */
    private var incomingNotificationId = 0
    private var calleeName = ""
    private var talkingTo: String? = null
    /**
     * elapsedRealtime of the first connect, or -1 while not connected. It drives the call timer,
     * the notification chronometer and the choice between ended and not answered.
     */
    private var connectedAt = -1L
    /**
     * The last Bluetooth state, sent with every Bluetooth and answered message.
     */
    private var bluetoothAvailable = false
    private var audioDeviceName = ""

    override fun onCreate() {
        super.onCreate()
        CradleApplication.get().appComponent.plus(ServiceModule(this)).inject(this)
        callManager.get().oAuthManager = oauthManager
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This service is the listener, and the manager is stopped in onDestroy.
        bluetoothStateManager = BluetoothStateManager(this, this)
        bluetoothStateManager.start()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        d("TwilioCallService onStartCommand ${intent?.action} extra ${intent?.extras}")
        // A null intent matches no action and only returns.
        when (intent?.action) {
            "ACTION_INCOMING_CALL" -> onIncomingCall(intent)
            "ACTION_INCOMING_CALL_ANSWER" -> onAnswer(intent)
            "ACTION_INCOMING_CALL_LOCAL_REJECT", "ACTION_INCOMING_CALL_GSM_REJECT" -> onReject()
            "ACTION_INCOMING_CALL_MISSED" -> onMissed(intent)
            "ACTION_OUTGOING_CALL" -> onOutgoingCall(intent)
            "LOCAL_HANGUP", "ACTION_LOCAL_HANGUP_TRANSFEREE" -> onLocalHangup()
            "ACTION_SEND_DIGIT" -> activeCall?.sendDigits(intent.getStringExtra("EXTRA_DIGIT") ?: "")
            "SET_MUTE_AUDIO" -> activeCall?.mute(intent.getBooleanExtra("CALL_MUTED", false))
            "ACTION_AUIDO_DEVICE_CHANGED" -> {
                // A missing name is stored as "" and posted together with the current call status.
                audioDeviceName = intent.getStringExtra("AUDIO_DEVICE_NAME") ?: ""
                EventBus.getDefault().post(CallBlueToothEventMsg(callManager.get().getCallStatus(),
                        bluetoothAvailable = bluetoothAvailable, deviceName = audioDeviceName))
            }
            "GO_TO_BACKGROUND" -> if (activeCall != null) showOngoingNotification()
        }
        // The service is not recreated after the system kills it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The ringer is stopped here too, so a destroyed service never leaves the phone ringing.
        incomingRinger.stop()
        bluetoothStateManager.stop()
        // The screen must not wait for a call this service can no longer report on.
        if (activeCall != null) {
            // Posted sticky so a screen that subscribes later still learns the call is gone.
            // CradleConnectionService ends its connection on the same message.
            EventBus.getDefault().postSticky(CallServiceFailureStickyMsg(activeCall?.getSid()))
        }
        super.onDestroy()
    }

    private fun onIncomingCall(intent: Intent) {
        // An intent without an invite is ignored, and nothing rings.
        val callInvite = intent.getParcelableExtra<CallInvite>("INCOMING_CALL_INVITE") ?: return
        activeCallInvite = callInvite
        // Without an id, the current time in milliseconds truncated to Int is used.
        incomingNotificationId = intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", System.currentTimeMillis().toInt())
        // The caller's from value stands in when no name was passed, and "" when neither exists.
        calleeName = intent.getStringExtra("INCOMING_CALL_CALLEE_NAME") ?: callInvite.from ?: ""

        val inboundIntent = Intent(this, InBoundActivity_::class.java).apply {
            action = "ACTION_INCOMING_CALL"
            putExtra("INCOMING_CALL_NOTIFICATION_ID", incomingNotificationId)
            putExtra("INCOMING_CALL_CALLEE_NAME", calleeName)
            putExtra("INCOMING_CALL_INVITE", callInvite)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The notification id serves as the request code, so a later invite does not reuse an
        // earlier invite's extras.
        val pendingIntent = PendingIntent.getActivity(this, incomingNotificationId, inboundIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The full-screen intent lets the ringing screen appear over the lock screen, and the
        // content intent opens it from the notification shade.
        val notification = NotificationCompat.Builder(this, "CRADLE_NOTFI_CHANNEL_ID")
                .setSmallIcon(R.drawable.incoming_calls)
                .setContentTitle(getString(R.string.cd_app_name))
                .setContentText(calleeName)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .build()
        // The service goes foreground before ringing starts, so it keeps running while the invite
        // waits.
        startForeground(incomingNotificationId, notification)
        incomingRinger.start()
        // The screen is also started directly, in addition to the notification's full-screen
        // intent.
        startActivity(inboundIntent)
    }

    private fun onAnswer(intent: Intent) {
        // CradleConnectionService can send the answer twice, once when forwarding the intent and
        // once from Telecom's onAnswer. The first consumes the invite and the second returns here.
        val callInvite = activeCallInvite ?: return
        incomingRinger.stop()
        activeCallInvite = null
        callManager.get().latestInviteCall = null
        // A blank or missing name keeps the one saved when the invite arrived.
        intent.getStringExtra("INCOMING_CALL_CALLEE_NAME")?.let { if (it.isNotBlank()) calleeName = it }
        talkingTo = callInvite.from
        acceptedCallSid = callInvite.callSid
        connectedAt = -1L
        // The audio mode switches to communication before the call is accepted.
        startCallAudio()
        // The returned adapter is held until onDisconnected or onConnectFailure clears it, and
        // this service receives its callbacks.
        activeCall = callManager.get().accept(callInvite, this, this)
        // The ongoing notification uses a different id, so it replaces the incoming one in the
        // foreground, and the incoming one is then cancelled.
        showOngoingNotification()
        notificationManager.cancel(incomingNotificationId)
        // The ringing screen closes, whoever answered: its own button, Telecom or a headset.
        EventBus.getDefault().post(CallEvent())

        // The caller number is passed under two extra names, along with the invite.
        startActivity(Intent(this, InCallActivity_::class.java).apply {
            putExtra("callInvite", callInvite)
            putExtra("fromNumber", callInvite.from)
            putExtra("TALKING_TO", callInvite.from)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    private fun onReject() {
        // With no ringing invite there is nothing to reject, so duplicate requests return here.
        val callInvite = activeCallInvite ?: return
        incomingRinger.stop()
        activeCallInvite = null
        callManager.get().latestInviteCall = null
        // The cancel push that follows a reject is recognised by this sid and dropped.
        callManager.get().lastRejectedCallSid = callInvite.callSid
        callManager.get().reject(callInvite, this, this)
        // The ringing screen closes here too, whoever rejected.
        EventBus.getDefault().post(CallEvent())
        EventBus.getDefault().post(CallLogUpdatedEventMsg())
        // If another call is still active, the service stays and keeps its ongoing notification.
        stopIfIdle()
    }

    private fun onMissed(intent: Intent) {
        // The extra may be absent, or may carry the cancel of some other invite.
        val cancelled = intent.getParcelableExtra<CancelledCallInvite>("INCOMING_CALL_INVITE")
        val callInvite = activeCallInvite
        // Example: a cancel for sid A while invite A rings ends the ringing, whereas a cancel for
        // sid B leaves invite A ringing and falls through to the next check.
        if (callInvite != null && (cancelled == null || cancelled.callSid == callInvite.callSid)) {
            incomingRinger.stop()
            activeCallInvite = null
            callManager.get().latestInviteCall = null
            // Sent both as a local broadcast and as a sticky EventBus message, and the call log is
            // asked to refresh.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_INCOMING_CALL_MISSED"))
            EventBus.getDefault().postSticky(CallMissedMsg())
            EventBus.getDefault().post(CallLogUpdatedEventMsg())
            stopIfIdle()
        } else if (cancelled != null && cancelled.callSid == acceptedCallSid && connectedAt == -1L) {
            // The caller gave up while the answer was still connecting.
            EventBus.getDefault().postSticky(CallMissedConnectingEventStickyMsg())
            // Disconnecting leads to onDisconnected, which clears the call.
            activeCall?.disconnect()
        }
    }

    private fun onOutgoingCall(intent: Intent) {
        // Both casts throw if the intent lacks these extras, so senders must include the call info
        // and the params.
        val info = intent.getSerializableExtra("OUTGOING_CALL_INFO") as CallingInfoItem
        @Suppress("UNCHECKED_CAST")
        val params = intent.getSerializableExtra("OUTGOING_CALL_PARAMS") as HashMap<String, String>
        val accessToken = intent.getStringExtra("OUTGOING_CALL_ACCESS_TOKEN") ?: ""
        // Without a token no call is made, and the sticky failure lets the screen and
        // CradleConnectionService end the call.
        if (accessToken.isBlank()) {
            EventBus.getDefault().postSticky(CallServiceFailureStickyMsg(null))
            return
        }
        talkingTo = info.talkingTo
        calleeName = info.calleeName
        // Clearing the answered sid keeps a stale cancel from matching this outgoing call.
        acceptedCallSid = null
        connectedAt = -1L
        startCallAudio()
        // The audio mode is set before the call starts, and the Twilio callbacks come back to this
        // service.
        activeCall = callManager.get().makeVoiceCall(this, accessToken, params, this)
        showOngoingNotification()
    }

    private fun onLocalHangup() {
        val call = activeCall
        // With no call, the hangup is reported at once. Otherwise disconnect is called and
        // onDisconnected does the reporting and cleanup.
        if (call == null) {
            EventBus.getDefault().post(CallHangupEventMsg())
            stopIfIdle()
        } else {
            call.disconnect()
        }
    }

    override fun onConnected(call: CallAdapter) {
        d("TwilioCallService onConnected $call")
        val manager = callManager.get()
        // A reconnect of the same call keeps its start time.
        if (connectedAt == -1L || activeCall?.getSid() != call.getSid()) {
            connectedAt = SystemClock.elapsedRealtime()
        }
        activeCall = call
        // The active sid and the last sid both point at this call; onDisconnected later clears
        // only the active one.
        manager.activeCallSid = call.getSid()
        manager.lastActiveCallSid = call.getSid()
        // A call to a queue clears the active queue name. A client call while a queue name is set
        // tells the screen that the consulting call was answered.
        if (talkingTo?.startsWith("queue:") == true) {
            manager.activeQueueName.set("")
        } else if (talkingTo?.startsWith("client:") == true && !manager.activeQueueName.get().isNullOrBlank()) {
            EventBus.getDefault().post(CallOnHoldClientCallAnsweredMsg())
        }
        // Posted sticky so a screen that subscribes after the connect still receives it.
        EventBus.getDefault().postSticky(CallAnswerEvenStickyMsg(2, connectedAt, talkingTo,
                bluetoothAvailable, audioDeviceName, call))
        // Shown again now that connectedAt is set, which turns on the chronometer.
        showOngoingNotification()
    }

    override fun onDisconnected(call: CallAdapter, e: CallException?) {
        d("TwilioCallService onDisconnected $call ${e?.message}")
        // The leg of a call held for a transfer may end after the consulting call has started.
        if (activeCall != null && activeCall != call) return
        val manager = callManager.get()
        // Captured before connectedAt is reset, so the message below can be chosen from it.
        val wasConnected = connectedAt != -1L
        activeCall = null
        connectedAt = -1L
        acceptedCallSid = null
        manager.activeCallSid = null
        manager.lastActiveCallSid = call.getSid()
        // Leaves lastCallParameter holding only this call's sid, or nothing when the sid is null.
        manager.lastCallParameter.clear()
        call.getSid()?.let { manager.lastCallParameter["callSid"] = it }

        val queueName = manager.activeQueueName.get()
        when {
            // The consulting call ended without a transfer: go back to the held caller.
            !queueName.isNullOrBlank() && talkingTo?.startsWith("client:") == true ->
                EventBus.getDefault().post(CallOnHoldCompletedEventMsg())
            // The held caller now waits in the queue; the screen goes on with the transfer.
            !queueName.isNullOrBlank() -> Unit
            // An error ends as a hangup even for a connected call. Without an error, a connected
            // call counts as ended and an unconnected one as not answered.
            e != null -> EventBus.getDefault().post(CallHangupEventMsg())
            wasConnected -> EventBus.getDefault().post(CallEndedEventMsg())
            else -> EventBus.getDefault().post(CallNoAnswerEventMsg())
        }
        EventBus.getDefault().post(CallLogUpdatedEventMsg())
        // Stops the service unless an invite is still ringing.
        stopIfIdle()
    }

    override fun onConnectFailure(call: CallAdapter, e: CallException?) {
        d("TwilioCallService onConnectFailure $call ${e?.message}")
        // A failure clears the call without the transfer checks of onDisconnected and reports a
        // hangup.
        activeCall = null
        connectedAt = -1L
        callManager.get().activeCallSid = null
        EventBus.getDefault().post(CallHangupEventMsg())
        stopIfIdle()
    }

    override fun onBluetoothStateChanged(isAvailable: Boolean, deviceName: String) {
        // Stored so that later answered and device messages carry the same state.
        bluetoothAvailable = isAvailable
        audioDeviceName = deviceName
        EventBus.getDefault().post(CallBlueToothEventMsg(callManager.get().getCallStatus(),
                bluetoothAvailable = isAvailable, deviceName = deviceName))
    }

    private fun startCallAudio() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Stays in communication mode until stopIfIdle finds neither a call nor an invite.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    private fun showOngoingNotification() {
        // Before a call exists the sid is "", so the redirect reads "in_call:".
        val sid = activeCall?.getSid() ?: ""
        val contentIntent = Intent(this, MainActivity_::class.java).apply {
            putExtra("redirect", "in_call:$sid")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Both pending intents share a request code but target different activities, so they
        // remain distinct.
        val pendingIntent = PendingIntent.getActivity(this, ONGOING_NOTIFICATION_ID, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The call's bubble (where the SDK level has bubbles) opens BubbleActivity; a bubble's intent must be mutable.
        val bubbleIntent = PendingIntent.getActivity(this, ONGOING_NOTIFICATION_ID, Intent(this, BubbleActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val bubble = NotificationCompat.BubbleMetadata.Builder(bubbleIntent,
                IconCompat.createWithResource(this, R.drawable.ic_launcher)).build()
        // The chronometer appears only once connectedAt has been set by a connect.
        val notification: Notification = NotificationCompat.Builder(this, "CRADLE_NOTFI_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_ongoing_call)
                .setContentTitle(getString(R.string.cd_app_name))
                .setContentText(calleeName)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setUsesChronometer(connectedAt != -1L)
                .setContentIntent(pendingIntent)
                .setBubbleMetadata(bubble)
                .build()
        // Using the same id every time updates the one ongoing notification in place.
        startForeground(ONGOING_NOTIFICATION_ID, notification)
    }

    private fun stopIfIdle() {
        // With no call and no invite, the audio mode returns to normal, the notifications are
        // removed and the service stops. The resulting onDestroy finds no call and so posts no
        // failure.
        if (activeCall == null && activeCallInvite == null) {
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_NORMAL
            stopForeground(true)
            notificationManager.cancel(incomingNotificationId)
            stopSelf()
        } else if (activeCallInvite == null) {
            // Here a call is active and nothing rings, so the ongoing notification takes the
            // foreground and the incoming one is cancelled. While an invite still rings, nothing
            // changes.
            showOngoingNotification()
            notificationManager.cancel(incomingNotificationId)
        }
    }

    companion object {
        /**
         * Shared by every call, so at most one ongoing notification exists at a time.
         */
        private const val ONGOING_NOTIFICATION_ID = 20000
    }
}
