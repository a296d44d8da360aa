/*
 * Ties the app's calls to Android Telecom. Intents from the app, Telecom callbacks and EventBus
 * call messages all act on one CradleConnection held in the companion object. An incoming or
 * outgoing intent asks Telecom for a connection, and Telecom then calls onCreateIncomingConnection
 * or onCreateOutgoingConnection. Later call messages from TwilioCallService activate or disconnect
 * that connection. Every intent is also forwarded to TwilioCallService, and Telecom's answer,
 * reject and disconnect requests are sent there as that service's actions, which keeps the Twilio
 * call and the Telecom connection in step.
 */
package cradle.android.io.cradle.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.di.ServiceModule
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.IncomingRinger
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.incall.InCallActivity
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.d
import dagger.Lazy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Self-managed Telecom connection service, used when a SIM is present so that Telecom arbitrates
 * between the Twilio call and GSM calls. Each call is a CradleConnection; the Twilio side of the
 * call is run by TwilioCallService, to which every intent action is passed on.
 */
class CradleConnectionService : ConnectionService(), CradleConnectionListener {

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

    @Inject
    lateinit var oAuthManager: Lazy<OAuthManager>

    private lateinit var telecomManager: TelecomManager
    /**
     * Telecom accepts calls only for a registered phone account, so this handle has to name the
     * same component and id as the registered one. Otherwise addNewIncomingCall and placeCall end
     * in their catch blocks.
     */
    private lateinit var phoneAccountHandle: PhoneAccountHandle

    override fun onCreate() {
        super.onCreate()
        // Injection must run before any injected field is read, including the Lazy handed to
        // CallManager on the next line.
        CradleApplication.get().appComponent.plus(ServiceModule(this)).inject(this)
        callManager.get().oAuthManager = oAuthManager
        telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        phoneAccountHandle = PhoneAccountHandle(ComponentName(this, CradleConnectionService::class.java),
                "$packageName.connectionService")
        // Registered here and unregistered in onDestroy, so the subscribers below run only while
        // the service exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        d("CradleConnectionService onStartCommand ${intent?.action} extra ${intent?.extras}")
        // A null intent, as after a restart, does nothing and is not forwarded.
        if (intent == null) return START_NOT_STICKY
        // Actions not listed here change nothing on the Telecom side but are still forwarded
        // below.
        when (intent.action) {
            "ACTION_INCOMING_CALL" -> addIncomingCall()
            "ACTION_INCOMING_CALL_ANSWER" -> connection?.setActive()
            "ACTION_INCOMING_CALL_LOCAL_REJECT", "ACTION_INCOMING_CALL_GSM_REJECT" ->
                endConnection(DisconnectCause.REJECTED)
            "ACTION_INCOMING_CALL_MISSED" -> endConnection(DisconnectCause.MISSED)
            "ACTION_OUTGOING_CALL" -> placeCall(intent.getSerializableExtra("OUTGOING_CALL_INFO") as CallingInfoItem)
        }
        // The copy keeps the action and extras and changes only the target class, so
        // TwilioCallService gets the same request after the Telecom side has been updated.
        startService(Intent(intent).setClass(this, TwilioCallService::class.java))
        return START_NOT_STICKY
    }

    private fun addIncomingCall() {
        try {
            // On success Telecom calls onCreateIncomingConnection; the empty bundle passes no
            // extras.
            telecomManager.addNewIncomingCall(phoneAccountHandle, Bundle())
        } catch (ex: Exception) {
            // Without a registered phone account the call still rings through TwilioCallService.
            d("CradleConnectionService addNewIncomingCall failed ${ex.message}")
        }
    }

    private fun placeCall(info: CallingInfoItem) {
        val extras = Bundle()
        // Naming this service's account in the extras sends the call to onCreateOutgoingConnection
        // instead of the SIM.
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
        try {
            // info.talkingTo becomes the tel URI, which Telecom passes back as the request's
            // address.
            telecomManager.placeCall(Uri.fromParts("tel", info.talkingTo, null), extras)
        } catch (ex: Exception) {
            d("CradleConnectionService placeCall failed ${ex.message}")
        }
    }

    override fun onCreateIncomingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                            request: ConnectionRequest?): Connection {
        val newConnection = newConnection(request)
        newConnection.setRinging()
        return newConnection
    }

    override fun onCreateOutgoingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?,
                                            request: ConnectionRequest?): Connection {
        val newConnection = newConnection(request)
        newConnection.setDialing()
        return newConnection
    }

    private fun newConnection(request: ConnectionRequest?): CradleConnection {
        // A new call (the consulting call of a warm transfer) replaces the held one.
        endConnection(DisconnectCause.LOCAL)
        val newConnection = CradleConnection(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The self-managed property exists only from API 26, so older devices create the
            // connection without it.
            newConnection.connectionProperties = Connection.PROPERTY_SELF_MANAGED
        }
        newConnection.connectionCapabilities = Connection.CAPABILITY_MUTE or Connection.CAPABILITY_SUPPORT_HOLD
        // A null request or a null address leaves the connection without an address.
        request?.address?.let { newConnection.setAddress(it, TelecomManager.PRESENTATION_ALLOWED) }
        newConnection.audioModeIsVoip = true
        // Kept in the companion field so selectAudioDevice and the message handlers can reach it.
        connection = newConnection
        return newConnection
    }

    private fun endConnection(cause: Int) {
        // Does nothing when there is no connection, so repeated end messages have no further
        // effect. The connection is disconnected before it is destroyed so Telecom receives the
        // cause.
        connection?.let {
            it.setDisconnected(DisconnectCause(cause))
            it.destroy()
        }
        connection = null
    }

    /**
     * The answered message, posted when the Twilio call connects, marks the connection active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallAnswerEvenStickyMsg(msg: CallAnswerEvenStickyMsg) {
        connection?.setActive()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(msg: CallEvent) {
        // Ordinary endings disconnect with LOCAL and missed calls with MISSED. Any other
        // CallEvent, including a plain CallEvent, leaves the connection as it is.
        when (msg) {
            is CallEndedEventMsg, is CallHangupEventMsg, is CallNoAnswerEventMsg ->
                endConnection(DisconnectCause.LOCAL)
            is CallMissedMsg, is CallMissedConnectingEventStickyMsg -> endConnection(DisconnectCause.MISSED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallServiceFailure(msg: CallServiceFailureStickyMsg) {
        // Ends the connection with an ERROR cause when TwilioCallService reports a failure.
        endConnection(DisconnectCause.ERROR)
    }

    // Telecom asks (for example from a headset or car) to answer, reject or end the call.

    override fun onAnswer() {
        // The Telecom side is updated first, then TwilioCallService answers the Twilio invite.
        connection?.setActive()
        startService(Intent(this, TwilioCallService::class.java).setAction("ACTION_INCOMING_CALL_ANSWER"))
    }

    override fun onReject() {
        endConnection(DisconnectCause.REJECTED)
        startService(Intent(this, TwilioCallService::class.java).setAction("ACTION_INCOMING_CALL_LOCAL_REJECT"))
    }

    override fun onDisconnect() {
        endConnection(DisconnectCause.LOCAL)
        // TwilioCallService disconnects its active call, or reports a hangup when it has none.
        startService(Intent(this, TwilioCallService::class.java).setAction("LOCAL_HANGUP"))
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        d("CradleConnectionService onCallAudioStateChanged $state")
    }

    override fun onShowIncomingCallUi() {
        // TwilioCallService already shows the incoming-call screen and notification.
        d("CradleConnectionService onShowIncomingCallUi")
    }

    companion object {
        /**
         * Shared by every instance through the companion object, so it outlives any one service
         * instance until endConnection sets it to null.
         */
        private var connection: CradleConnection? = null

        @JvmStatic
        fun selectAudioDevice(device: InCallActivity.AudioDevices) {
            val current = connection
            // From API 26, with a live connection, Telecom does the routing and the audio manager
            // is left alone.
            if (current != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                current.setAudioRoute(when (device) {
                    InCallActivity.AudioDevices.Earpiece -> CallAudioState.ROUTE_EARPIECE
                    InCallActivity.AudioDevices.Speaker -> CallAudioState.ROUTE_SPEAKER
                    InCallActivity.AudioDevices.Headset -> CallAudioState.ROUTE_WIRED_HEADSET
                    InCallActivity.AudioDevices.Bluetooth -> CallAudioState.ROUTE_BLUETOOTH
                })
                return
            }
            // Without a connection, or on older APIs, the route is set directly on the
            // application's audio manager.
            val audioManager = CradleApplication.get().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            when (device) {
                InCallActivity.AudioDevices.Bluetooth -> {
                    // The speakerphone is turned off before SCO starts, so audio does not stay on
                    // the speaker.
                    audioManager.isSpeakerphoneOn = false
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                }
                InCallActivity.AudioDevices.Speaker -> {
                    // SCO is stopped first so the Bluetooth headset releases the audio before the
                    // speaker takes it.
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = true
                }
                else -> {
                    // Earpiece and wired headset both clear the speaker and SCO, leaving the
                    // system to pick the earpiece or a plugged-in headset.
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = false
                }
            }
        }
    }
}
