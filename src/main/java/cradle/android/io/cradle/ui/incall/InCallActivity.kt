/*
 * Drives the in-call screen: it shows who the call is with and a running timer, and lets the user
 * mute, record, pick an audio route, send keypad digits and transfer the call. It closes itself
 * when the call ends. InCallPresenter places, transfers and ends calls and reports back through
 * the InCallView overrides, while most call actions go out as Intents with an action string to the
 * service chosen by getServiceIntent. onCreate sets up LiveData observers for conversations,
 * presences and org users, whose results feed updateOrgUsers and updateEnrichedCall, and registers
 * two broadcast receivers that onDestroy unregisters. Presence is set to onACall during the call
 * and switched back 500 ms after cleanActivity or onDestroy.
 */
package cradle.android.io.cradle.ui.incall

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.SearchManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.twilio.voice.CallInvite

import cradle.android.io.cradle.R
import cradle.android.io.cradle.adapter.CallAdapter
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.RecordingRequest
import cradle.android.io.cradle.data.httpresponse.CradleProfileResponse
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.OrgUserPresence
import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.databinding.ActivityInCallBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.AudioRouteManager
import cradle.android.io.cradle.manager.BluetoothStateManager
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.service.CradleConnectionService
import cradle.android.io.cradle.service.TwilioCallService
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.DialerPanelHelper
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.PhoneUtils
import cradle.android.io.cradle.utils.UILoop
import cradle.android.io.cradle.utils.checkNetworkAvailable
import cradle.android.io.cradle.utils.checkPermissionForCall
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.getColorNew
import cradle.android.io.cradle.utils.isClient
import cradle.android.io.cradle.utils.isPhoneNumber
import cradle.android.io.cradle.utils.isSIMInserted
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess
import cradle.android.io.cradle.utils.requestPermissionForCall
import cradle.android.io.cradle.utils.requestPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionInSetting
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel

import com.jakewharton.rxbinding2.widget.RxAdapterView

import dagger.Lazy

import io.reactivex.Single

import kotlinx.android.synthetic.main.activity_in_call.*
import kotlinx.android.synthetic.main.toolbar.toolbar_title

import org.jetbrains.anko.alert

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import cradle.android.io.cradle.utils.CONST

/**
 * Besides the presenter's InCallView callbacks, it takes keypad taps from the dialer panel helper,
 * proximity readings from the sensor manager and Bluetooth device names from the Bluetooth state
 * listener.
 */
open class InCallActivity : ActionActivity(), DialerPanelHelper.DialerPanelClickedListener, InCallView,
        SensorEventListener, CDAppLogger.TagHelper, BluetoothStateManager.BluetoothStateListener {

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var phoneUtils: Lazy<PhoneUtils>

    @Inject
    lateinit var audioRouteManager: Lazy<AudioRouteManager>

    @Inject
    lateinit var navigator: Lazy<Navigator>

    /**
     * onViewInit attaches the presenter to scope and gives it this view. Its results come back
     * through the overridden InCallView methods below, such as inCallConnected, onCallHangUp and
     * dismissOrgUserList.
     */
    @Inject
    internal lateinit var inCallPresenter: InCallPresenter

    @Inject
    lateinit var dialerPanelHelper: DialerPanelHelper

    @Inject
    lateinit var callManager: CallManager

    @Inject
    lateinit var encryptedPreferences: com.pddstudio.preferences.encrypted.EncryptedPreferences

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    @Inject
    lateinit var uiLoop: UILoop

    @Inject
    lateinit var cradleFirestore: CradleFirestore

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var numberUtils: Lazy<NumberUtils>

    @Inject
    lateinit var deviceStore: Lazy<DeviceStore>

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    @Inject
    lateinit var oAuthManager: OAuthManager

    private var roles: List<Role>? = null

    private var routingSchemes: List<RoutingScheme>? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 22222
    }

    /**
     * Sid of the current call. inCallConnected sets it from the CallAdapter and cleanActivity
     * clears it. The recording controls need it, and onCallServiceFailure compares it with the
     * terminated sid to decide whether to close.
     */
    @JvmField
    var inCallSid: String? = null
    /**
     * Conversation matched to the current caller by updateEnrichedCall, picked from conversations,
     * which the liveConversation observer in onCreate fills.
     */
    private var conversation: Conversation? = null
    private var conversations: List<Conversation>? = null
    /**
     * Best known label for the other party. handleIntent fills it from the TALKING_TO extra,
     * searchContactAndUpdateUI replaces it with the looked-up name, and hang-up and cleanup reset
     * it to null. updateEnrichedCall matches conversations against it.
     */
    @JvmField
    protected var from: String? = null
    /**
     * Read only in onViewInit, to ask the presenter for a matching contact. A null or empty value
     * skips that lookup.
     */
    @JvmField
    protected var fromNumber: String? = null
    @JvmField
    protected var callInvite: CallInvite? = null
    /**
     * Non-null only for calls this device places. It decides the recording default, the
     * send-to-mobile row, the CRM link fallback and whether onValidTwilioTokenInBackground places
     * a call.
     */
    @JvmField
    protected var outBoundCallInfo: CallingInfoItem? = null
    /**
     * Link opened by onHubSpotIconClicked. It starts empty, so a click falls back to the outbound
     * contact's link until contactLoaded or onViewInit sets it.
     */
    private var crmURL: String? = ""
    /**
     * Chronometer base on the elapsedRealtime clock, or -1 when no connected time is known.
     * setCallingTiming starts the timer only for other values.
     */
    @JvmField
    protected var elapsedRealTime: Long = -1L

    private lateinit var audioManager: AudioManager
    private var bluetoothAvailable: Boolean = false
    /**
     * Bluetooth device name from onBluetoothStateChanged. updateCallAttribute reports it to the
     * call service when the route manager says Bluetooth is on.
     */
    private var deviceName: String = ""
    /**
     * Holds the transfer list. updateOrgUsers and doQueryOrgUsers replace its data and redraw it.
     */
    private var transferUsersAdapter = TransferUsersAdapter(TransferUsersRender())
    private var orgUsers: List<OrgUser>? = null
    /**
     * Client id of the org user picked for transfer, stored by dismissOrgUserList.
     * continueClientCall and transferNow send it to the presenter, so until a user is picked they
     * send an empty id.
     */
    private var clientId = ""
    /**
     * Both the frame count of the keypad slide animations and, at one frame per millisecond, their
     * length: 220 frames take about 220 ms.
     */
    private var panelAnimatePace = 220L
    /**
     * Bound to the layout in onCreate. It starts true, and this class only ever sets it to false,
     * once the call is found to involve a client: address.
     */
    var callTransferEnabled = ObservableField(true)

    /**
     * Latest presence record per user id. The presence observer in onCreate fills it, and
     * updateOrgUsers and the own-presence check read it.
     */
    private var orgUserPresenceMap: HashMap<String, OrgUserPresence> = hashMapOf()
    private var orgUserPresences: List<OrgUserPresence>? = null
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Presence to return to after the call. onCreate reads it from preferences and maps offline,
     * onACall, onacall and idle to available, and onDestroy switches back to it.
     */
    var lastPresence = ""

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var mSensorManager: SensorManager
    private var mProximity: Sensor? = null

    /**
     * Keeps audioDevices in step with Bluetooth connects and disconnects. The state extra defaults
     * to Int.MIN_VALUE, which matches neither branch, so broadcasts without it and states such as
     * connecting are ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Int.MIN_VALUE)) {
                BluetoothAdapter.STATE_CONNECTED -> {
                    // add does not check for an existing entry, so every connect event appends
                    // another Bluetooth item, while a disconnect removes only the first one.
                    audioDevices.add(AudioDevices.Bluetooth)
                    val bluetoothDevice = AudioDevices.Bluetooth
                    updateAudioDevice(bluetoothDevice)
                }
                BluetoothAdapter.STATE_DISCONNECTED -> {
                    audioDevices.remove(AudioDevices.Bluetooth)
                    // Once Bluetooth drops, the icon and reported device fall back to a wired
                    // headset if one is listed, otherwise to the earpiece. The speaker is never
                    // chosen here.
                    if (audioDevices.contains(AudioDevices.Headset)) {
                        val headSetDevice = AudioDevices.Headset
                        updateAudioDevice(headSetDevice)
                    } else {
                        val earpieceDevice = AudioDevices.Earpiece
                        updateAudioDevice(earpieceDevice)
                    }
                }
            }
        }
    }

    /**
     * Audio routes offered to the user. showAudioDevices uses the enum names directly as dialog
     * labels, and the values are passed to CradleConnectionService.selectAudioDevice.
     */
    enum class AudioDevices {
        Earpiece,
        Speaker,
        Headset,
        Bluetooth
    }

    /**
     * Routes currently offered, in display order. onCreate seeds Earpiece and Speaker and adds
     * Bluetooth when a headset is already connected; bluetoothReceiver adds and removes Bluetooth
     * afterwards.
     */
    private val audioDevices = mutableListOf<AudioDevices>()
    /**
     * Route last chosen at startup or by the user. getSpeakerDrawable shows the Bluetooth icon
     * whenever this is Bluetooth, whatever the route manager reports.
     */
    private var selectedAudioDevice = AudioDevices.Earpiece
    /**
     * Sent to the recording API with each request. setRecordingButton sets it true only when the
     * call starts without recording, and the first successful API call sets it to false.
     */
    var isFirstTime = true

    /**
     * Places the client call to the stored clientId, labelled with the name shown in the transfer
     * header.
     */
    override fun continueClientCall() {
        inCallPresenter.makeClientCall(clientId, transfer_talking_with.text.toString())
    }

    /**
     * Transfers to the org user stored by dismissOrgUserList.
     */
    fun transferNow(view: View) {
        inCallPresenter.doTransfer(clientId)
    }

    /**
     * Presenter callback once an org user is picked for transfer. It stores the client id, closes
     * the search section and labels the transfer target; a blank name clears both labels instead
     * of showing the cd_call string.
     */
    override fun dismissOrgUserList(clientId: String, readableName: String) {
        this.clientId = clientId
        this.search_section.visibility = View.GONE
        this.main_content.visibility = View.VISIBLE
        if (readableName.isNullOrBlank()) {
            transfer_talking_with.text = ""
            transfer_talking_with_placeholder.text = ""
        } else {
            transfer_talking_with.text = readableName
            transfer_talking_with_placeholder.text = resources.getString(R.string.cd_call)
        }
    }

    /**
     * Chooses what to send to the presenter on returning to the queued call. Each array is
     * searched with last, so later non-blank entries win. number prefers outBoundCallInfo.number,
     * then originNumber, then from, and originNumber swaps the first two. name ends with
     * calleeName, so a callee name beats everything. Example: with calleeName blank, number
     * "+61400000000" and from "Ann", both number and name become "+61400000000". The on-hold label
     * is used only when every other entry is blank.
     */
    override fun clickBackToQueueCall() {
        search_section.visibility = View.GONE
        main_content.visibility = View.VISIBLE
        val number = arrayOf(on_hold_talking_to.text.toString(), outBoundCallInfo?.calleeName,
                outBoundCallInfo?.talkingTo, from, outBoundCallInfo?.originNumber, outBoundCallInfo?.number)
                .last { !it.isNullOrBlank() }
        val originNumber = arrayOf(on_hold_talking_to.text.toString(), outBoundCallInfo?.calleeName,
                outBoundCallInfo?.talkingTo, from, outBoundCallInfo?.number, outBoundCallInfo?.originNumber)
                .last { !it.isNullOrBlank() }
        val name = arrayOf(on_hold_talking_to.text.toString(), outBoundCallInfo?.calleeName,
                outBoundCallInfo?.talkingTo, from, outBoundCallInfo?.number, outBoundCallInfo?.calleeName)
                .last { !it.isNullOrBlank() }
        number?.let {
            inCallPresenter.backToQueueCall(it, name ?: it, originNumber ?: it)
        }
    }

    /**
     * Filters the transfer list by a case-sensitive substring of each user's client id and redraws
     * it. Query "ab" keeps "client_ab1" but not "client_AB2". An empty query matches every user,
     * which is how the search close listener restores the full list. Nothing happens before the
     * org user list has loaded.
     */
    private fun doQueryOrgUsers(query: String) {
        orgUsers?.let {
            val filteredList = mutableListOf<OrgUser>()
            it.forEach {
                if (it.clientId.contains(query) == true) {
                    filteredList.add(it)
                }
            }

            this.transferUsersAdapter.setDataSource(filteredList)
            this.transferUsersAdapter.notifyDataSetChanged()
        }
    }

    fun onLongTransfer() {
    }

    /**
     * Frame step of hideDialerPanel. It gives the keypad panel and the sliding layout the same
     * height, clamped at zero, and hides the close cross.
     */
    private fun animatePanelDown(height: Float) {
        val h = Math.max(height, 0f).toInt()
        val params = keypad_popup_layout.layoutParams
        params.height = h
        keypad_popup_layout.layoutParams = params
        sliding_layout.panelHeight = h
        keypad_popup_layout_cross.visibility = View.GONE
    }

    /**
     * Frame step of showDialerPanel. The height is capped at the in_call_keypad_panel_min_height
     * dimension, so once the animation passes that value the panel stays there; the close cross is
     * shown.
     */
    private fun animatePanelUp(height: Float) {
        val h = Math.min(resources.getDimension(R.dimen.in_call_keypad_panel_min_height), height).toInt()
        val params = keypad_popup_layout.layoutParams
        params.height = h
        keypad_popup_layout.layoutParams = params
        sliding_layout.panelHeight = h
        keypad_popup_layout_cross.visibility = View.VISIBLE
    }

    /**
     * Sends a pause or resume request for the current call, and skips it while inCallSid is null
     * or empty. onRecordClicked has already flipped the label, so "pause recording" here means
     * recording was just turned on. On failure the button and label go back to their state before
     * the click and a toast shows the error; on success only isFirstTime changes.
     */
    private fun recordAPICall(recordingRequest: RecordingRequest, isFirstTime: Boolean) {
        inCallSid?.let {
            if (inCallSid!!.isNotEmpty()) {
                val requestedOn = text_record.text == "pause recording"
                disposables.add(
                        homePageInfoService.recordingAPI(inCallSid!!, recordingRequest, isFirstTime)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnSuccess {
                                    this.isFirstTime = false
                                }
                                .subscribe { result, error ->
                                    if (error != null) {
                                        record_btn.setImageResource(if (requestedOn) R.drawable.ic_record_inactive else R.drawable.ic_record_active)
                                        text_record.text = if (requestedOn) "record" else "pause recording"
                                        Toast.makeText(this, resources.getString(R.string.cd_connect_fail_with_reason, error.localizedMessage), Toast.LENGTH_LONG).show()
                                    }
                                }
                )
            }
        }
    }

    /**
     * From Tiramisu on, the overload taking RECEIVER_NOT_EXPORTED is used so broadcasts from other
     * apps are not delivered. Older releases lack that overload.
     */
    private fun registerNotExportedReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /**
     * Always registers bluetoothReceiver first, then reports whether a headset-profile device is
     * connected right now. It returns false when the device has no Bluetooth adapter, when the
     * adapter is off, or when no headset is connected. onDestroy's unregisterReceiver relies on
     * that registration.
     */
    private fun setupBluetooth(): Boolean {
        registerNotExportedReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            val bluetoothHeadSet = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            return bluetoothHeadSet == BluetoothProfile.STATE_CONNECTED
        }

        return false
    }

    /**
     * Lists audioDevices by enum name with the first entry preselected. The chosen device is
     * applied and then swapped to index 0, so the next dialog preselects it: picking Bluetooth
     * from [Earpiece, Speaker, Bluetooth] leaves [Bluetooth, Speaker, Earpiece].
     */
    private fun showAudioDevices() {
        val audioDevicesString = mutableListOf<CharSequence>()
        audioDevices.forEach {
            audioDevicesString.add(it.name)
        }

        AlertDialog.Builder(this)
                .setTitle("Select Audio Device")
                .setSingleChoiceItems(audioDevicesString.toTypedArray(), 0) { dialog, which ->
                    dialog.dismiss()
                    val selectedDevice = audioDevices[which]
                    updateAudioDeviceIcon(selectedDevice)
                    CradleConnectionService.selectAudioDevice(selectedDevice)
                    Collections.swap(audioDevices, 0, which)
                }.create().show()
    }

    /**
     * Slides the keypad up over panelAnimatePace frames one millisecond apart. Each frame adds
     * screen height times the height-ratio dimension divided by the frame count. A 2000 px screen
     * with ratio 0.5 and 220 frames gives about 4.55 px per frame, and frame 220 reaches 1000 px
     * before animatePanelUp caps it. A panel already taller than 10 px counts as open and is left
     * alone. With an active queue, the transfer button is hidden at the end.
     */
    private fun showDialerPanel() {
        if (sliding_layout.panelHeight > 10) return
        val displayMetrics = resources.displayMetrics
        var value = TypedValue()
        resources.getValue(R.dimen.in_call_keypad_panel_height_ratio, value, true)
        val height = displayMetrics.heightPixels * value.float / (panelAnimatePace * 1.0)
        logger.debug("showDialerPanel height $height, value is ${value.float}")
        // map { it + 1 } turns the interval's 0..219 into 1..220, so the last frame lands exactly
        // on the full height.
        io.reactivex.Observable.interval(1, TimeUnit.MILLISECONDS).take(panelAnimatePace).map { it + 1 }
                .map { height.times(it).toFloat() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    this.animatePanelUp(it)
                }
                .doOnComplete {
                    if (!TextUtils.isEmpty(callManager.getActiveQueueName().get())) {
                        this.transfer_button.visibility = View.GONE
                    }
                }
                .subscribe()

    }

    /**
     * Reverse of showDialerPanel with the same step. Frame k gives step times (220 - k), so
     * heights run from 219 steps down to 0 and the panel ends fully closed. A panel of 10 px or
     * less counts as closed, and the method returns at once. With an active queue, the transfer
     * button is shown again at the end.
     */
    private fun hideDialerPanel() {
        if (sliding_layout.panelHeight <= 10) return
        val displayMetrics = resources.displayMetrics
        var value = TypedValue()
        resources.getValue(R.dimen.in_call_keypad_panel_height_ratio, value, true)
        val height = displayMetrics.heightPixels * value.float / (panelAnimatePace * 1.0)
        io.reactivex.Observable.interval(1, TimeUnit.MILLISECONDS).take(panelAnimatePace).map { it + 1 }
                .map { height.times(panelAnimatePace - it).toFloat() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    this.animatePanelDown(it)
                }
                .doOnComplete {
                    if (!TextUtils.isEmpty(callManager.getActiveQueueName().get())) {
                        this.transfer_button.visibility = View.VISIBLE
                    }
                }
                .subscribe()
    }

    /**
     * Bluetooth and Speaker have their own icons; Earpiece and Headset share the inactive speaker
     * icon.
     */
    private fun updateAudioDeviceIcon(selectedDevice: AudioDevices) {
        val drawableInt = when (selectedDevice) {
            AudioDevices.Bluetooth -> R.drawable.ic_speaker_bluetooth
            AudioDevices.Speaker -> R.drawable.ic_speaker_active
            else -> R.drawable.ic_speaker_inactive
        }
        val speakerDraw = this.resources.getDrawable(drawableInt, null)
        in_call_speaker.setImageDrawable(speakerDraw)
    }

    /**
     * Updates the icon and the device name reported to the call service. It does not call
     * CradleConnectionService.selectAudioDevice; the click handlers make that call separately.
     */
    private fun updateAudioDevice(selectedDevice: AudioDevices) {
        logger.debug("InCallActivity updateAudioDevice  speakerDrawable ${getSpeakerDrawable()}")
        updateAudioDeviceIcon(selectedDevice)
        updateCallAttribute()
    }

    /**
     * The Bluetooth device name is reported only when the route manager says Bluetooth is on;
     * speaker and earpiece both report the trimmed cd_default string. The name goes under
     * ACTION_AUIDO_DEVICE_CHANGED to the service chosen by getServiceIntent.
     */
    private fun updateCallAttribute() {
        var deviceName = ""
        if (audioRouteManager.get().isBlueToothOn()) {
            deviceName = this.deviceName
        } else if (audioRouteManager.get().isSpeakerOn()) {
            deviceName = resources.getString(R.string.cd_default).trim()

        } else {
            deviceName = resources.getString(R.string.cd_default).trim()

        }

        val intent = getServiceIntent()
        intent.action = "ACTION_AUIDO_DEVICE_CHANGED"
        intent.putExtra("AUDIO_DEVICE_NAME", deviceName)
        startService(intent)
    }

    /**
     * Fills the name line and timer. Given a connected time or a caller name, it takes the last
     * non-blank array entry, so priority runs callerName, from, calleeName, talkingTo,
     * originNumber, number, then the cd_cradle string placed first as fallback. An outbound call
     * without those shows ringing, and any other call hides the name and shows connecting.
     */
    fun updateCallPanelUI(elapsedRealTime: Long = -1L, callerName: String? = "") {
        logger.debug("InCallActivity updateCallPanelUI caller: $callerName, outBoundCallInfo: $outBoundCallInfo, elapsedRealTime: $elapsedRealTime from: $from")
        if (elapsedRealTime > -1 || !callerName.isNullOrBlank()) {
            // Once a chronometer is running, its next tick replaces the ringing text with the
            // elapsed time, so the status shows only briefly.
            setCallingTiming(elapsedRealTime, resources.getString(R.string.cd_ringing))
            arrayOf(resources.getString(R.string.cd_cradle),
                    outBoundCallInfo?.number, outBoundCallInfo?.originNumber, outBoundCallInfo?.talkingTo,
                    outBoundCallInfo?.calleeName, from, callerName)
                    .last { !it.isNullOrBlank() }
                    .run {
                        setInCallName(this, resources.getString(R.string.cd_talk_with_x,
                                resources.getString(R.string.cd_cradle)))
                    }
        } else if (outBoundCallInfo != null) {
            // Here from comes before the outbound fields, so calleeName, talkingTo, originNumber
            // and number all outrank from. The chronometer is not started in this branch.
            arrayOf(resources.getString(R.string.cd_cradle),
                    from,
                    outBoundCallInfo?.number, outBoundCallInfo?.originNumber, outBoundCallInfo?.talkingTo,
                    outBoundCallInfo?.calleeName).last { !it.isNullOrBlank() }
                    .run {
                        setInCallName(this, null)
                        setCallingTiming(statusMessage = resources.getString(R.string.cd_ringing))
                    }
        } else {
            setInCallName(null, null)
            setCallingTiming(statusMessage = resources.getString(R.string.cd_connecting))
        }

        // Disable transfer for calls to a client
        val flag = outBoundCallInfo?.talkingTo?.startsWith("client:") == true ||
                from?.startsWith("client:") == true || callerName?.startsWith("client:") == true
        // Turns the bound callTransferEnabled flag off when the outbound callee, from or
        // callerName starts with client:. Nothing in this method sets it back to true.
        if (flag) this.callTransferEnabled.set(false)
    }

    /**
     * Resolves a display name for number on the single scheduler, matching against org users with
     * an empty contact list, and stores it in from. It then calls update on the main thread with
     * the original elapsedRealTime. The contact argument is only logged. If the lookup errors,
     * update still runs, with a null name.
     */
    private fun searchContactAndUpdateUI(number: String, elapsedRealTime: Long, contact: String?,
                                         update: (Long, String?) -> Unit) {
        logger.debug("InCallActivity searchContactAndUpdateUI $number with contact $contact")
        Single.fromCallable {
            val name = number.matchNameDoAfterSuccess(emptyList<ContactItem>(), orgUsers ?: emptyList(),
                    homePageInfoService, numberUtils.get()::formatNumberToInternational)
            from = name
            name
        }.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { name, _ ->
                    update(elapsedRealTime, name)
                }
    }

    override fun provideTag(): String {
        return super<CDAppLogger.TagHelper>.provideTag()
    }

    /**
     * Presenter callback after matchContact. The link row is shown only for a contact whose CRM
     * link starts with one of the two recognised prefixes, each with its own icon and label; any
     * other or missing link hides the row. The chosen link is kept in crmURL for
     * onHubSpotIconClicked.
     */
    override fun contactLoaded(contact: ContactItem?) {
        if (contact == null || contact.crmURL.isNullOrEmpty()) {
            go_to_hubspot.visibility = View.GONE
        } else {
            if (contact.provideCRMURL()!!.startsWith("https://app.hubspot.com")) {
                go_to_hubspot.visibility = View.VISIBLE
                crmURL = contact.provideCRMURL()
                showHubSpotURL()
            } else if (contact.provideCRMURL()!!.startsWith("https://go.xero.com")) {
                go_to_hubspot.visibility = View.VISIBLE
                crmURL = contact.provideCRMURL()
                showXeroURL()
            } else {
                go_to_hubspot.visibility = View.GONE
            }
        }
    }

    private fun showHubSpotURL() {
        com.bumptech.glide.Glide.with(this)
                .load(R.drawable.ic_open_hubspot)
                .into(icon_hubspot)
        text_hubspot.setText(resources.getText(R.string.text_open_in_hubspot))
    }

    private fun showXeroURL() {
        com.bumptech.glide.Glide.with(this)
                .load(R.drawable.ic_xero_logo)
                .into(icon_hubspot)
        text_hubspot.setText(resources.getText(R.string.text_open_in_xero))
    }


    /**
     * Null or -1 leaves the chronometer alone, and any other value becomes its base and starts it.
     * A non-null status message is then written over the chronometer text.
     */
    private fun setCallingTiming(elapsedRealTime: Long? = null, statusMessage: String? = null) {
        logger.debug("$this setCallingTiming elapsedRealTime ${elapsedRealTime}, status is $statusMessage")
        if (elapsedRealTime != null && elapsedRealTime != -1L) {
            id_chronometer.base = elapsedRealTime
            id_chronometer.start()
        }

        if (statusMessage != null) {
            id_chronometer.text = statusMessage
        }
    }

    /**
     * A null talkingTo hides the name with INVISIBLE, keeping its layout space. The name is also
     * copied to on_hold_talking_to, which clickBackToQueueCall uses as its last-resort choice.
     */
    private fun setInCallName(talkingTo: String?, talkingWith: String?) {
        talkingTo?.let {
            enriched_call.name().isBlank()
            in_call_name.text = talkingTo
            on_hold_talking_to.text = talkingTo
            in_call_name.visibility = View.VISIBLE
        } ?: run {
            in_call_name.visibility = View.INVISIBLE
        }

        talkingWith?.let {
            in_call_talking_with.visibility = View.GONE
            in_call_talking_with.text = talkingWith
        } ?: run {
            in_call_talking_with.visibility = View.GONE
        }
    }

    /**
     * Requests transient audio focus for voice communication. From Android O the AudioFocusRequest
     * builder is used, and below it the older stream-based call.
     */
    private fun requestAudioFocus() {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.O) {
            val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            val focusRequest =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(attributes)
                            .build()
            audioManager.requestAudioFocus(focusRequest)
        } else {
            audioManager.requestAudioFocus(
                    null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    /**
     * Outbound calls read the stored OUT BOUND RECORD preference. Inbound calls read the Twilio
     * CallInvite's recording custom parameter, where only the exact string "true" counts. Any
     * other call starts with recording off. The layout stays visible when recording is already on
     * even if hasCallRecordingControl is false, so the user can still pause it.
     */
    private fun setRecordingButton() {
        var isRecordingOn = false
        if (outBoundCallInfo != null) {
            isRecordingOn = encryptedPreferences.getBoolean("OUT BOUND RECORD", false)
        } else if (callInvite != null && !(callInvite?.customParameters?.isNullOrEmpty() ?: true)) {
            isRecordingOn = callInvite?.customParameters?.get("recording") == "true"
        }

        if (isRecordingOn) {
            record_btn.setImageResource(R.drawable.ic_record_active)
            text_record.text = "pause recording"
            isFirstTime = false
        } else {
            record_btn.setImageResource(R.drawable.ic_record_inactive)
            text_record.text = "record"
            isFirstTime = true
        }

        if (homePageInfoService.hasCallRecordingControl() || isRecordingOn) {
            record_layout.visibility = View.VISIBLE
        } else
            record_layout.visibility = View.INVISIBLE

    }

    /**
     * Asks for the Bluetooth, audio-settings and call permissions together at startup under
     * PERMISSION_REQUEST_CODE. onRequestPermissionsResult passes that code on to the superclass.
     */
    private fun requestPermissions() {
        androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.MANAGE_OWN_CALLS
        ), PERMISSION_REQUEST_CODE);
    }

    /**
     * Flips the button and label before sending the request, and recordAPICall reverts them if it
     * fails. The label text doubles as the recording state, so any other label value makes the
     * click do nothing.
     */
    fun onRecordClicked(view: View) {
        if (inCallSid.isNullOrEmpty()) {
            Toast.makeText(this, "Could not fetch callSid", Toast.LENGTH_LONG).show()
        } else if (text_record.text == "pause recording") {
            record_btn.setImageResource(R.drawable.ic_record_inactive)
            text_record.text = "record"
            recordAPICall(RecordingRequest("paused"), isFirstTime)
        } else if (text_record.text == "record") {
            record_btn.setImageResource(R.drawable.ic_record_active)
            text_record.text = "pause recording"
            recordAPICall(RecordingRequest("inprogress"), isFirstTime)
        }
    }

    /**
     * Only the first grant result is checked. A grant retries onValidTwilioTokenInBackground,
     * which checks the microphone permission and then the call permission. So granting one can
     * lead straight to the request for the other, and then to makeCall.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when {
            requestCode == CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION && !permissions.isNullOrEmpty() -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retry now that the permission is granted
                    onValidTwilioTokenInBackground()
                } else {
                    requestPermissionInSetting(resources.getString(R.string.cd_error_contacts_permission_needed))
                }
            }
            requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && !permissions.isNullOrEmpty() -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onValidTwilioTokenInBackground()
                } else {
                    requestPermissionInSetting(resources.getString(R.string.cd_error_microphone_permission_needed_setting))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Only NumberFormatException from cleanActivity is caught and logged; other exceptions
     * propagate.
     */
    override fun onCallEnded() {
        try {
            cleanActivity()
        } catch (ex: NumberFormatException) {
            logger.exception(ex)
        }
    }

    /**
     * Builds the enriched-call details off the main thread whenever conversations, presences or
     * org users change. A phone-number caller is matched on letters and digits only, so "+61 (400)
     * 000-000" matches "61400000000". A client: caller is mapped to an org user by client id, then
     * to a conversation by that user's id. Nothing runs while conversations is null or empty.
     */
    private fun updateEnrichedCall() {
        conversations?.let {
            if (it.isNotEmpty()) {
                Single.fromCallable<EnrichInfo> {
                    logger.debug("$this updateEnrichedCall ${this@InCallActivity.from} ${this@InCallActivity.conversations} ")
                    this@InCallActivity.conversation =
                            when {
                                this@InCallActivity.from != null && this@InCallActivity.from!!.isPhoneNumber() ->
                                    this@InCallActivity.conversations?.firstOrNull {
                                        val tempNumber = it.otherParty?.number?.filter(Char::isLetterOrDigit)?.toString()
                                        val from = this@InCallActivity.from?.filter(Char::isLetterOrDigit)?.toString()
                                        tempNumber == from
                                    }
                                this@InCallActivity.from != null && this@InCallActivity.from!!.isClient() -> {
                                    val orgUser = this@InCallActivity.orgUsers?.firstOrNull {
                                        it.clientId == this@InCallActivity.from?.removePrefix("client:")
                                    }
                                    this@InCallActivity.conversations?.firstOrNull{it.otherParty?.userId.toString() == orgUser?.id}
                                }
                                else -> {
                                    null
                                }
                            }

                    // With no matching conversation the callable returns null, which RxJava 2
                    // turns into an error. The subscriber then gets a null result and clears every
                    // enriched field.
                    if (this@InCallActivity.conversation == null) {
                        null
                    } else {
                        // smartConnected wins over transferredIn, and with neither flag set the
                        // type is "normal connect".
                        val connectType = if (this@InCallActivity.conversation?.route?.smartConnected == true) {
                            "smart"
                        } else if (this@InCallActivity.conversation?.route?.transferredIn == true) {
                            "transferredin"
                        } else {
                            "normal connect"
                        }

                        logger.debug("$this updateEnrichedCall, roles: $roles")
                        logger.debug("$this updateEnrichedCall, routingSchmes $routingSchemes")

                        // Roles and routing schemes are matched by string id, so the route's ids
                        // go through toString first. A missing list or id leaves that name null.
                        val role = roles?.firstOrNull{it.id == this@InCallActivity.conversation?.route?.roleId?.toString() }
                        val routingScheme = routingSchemes?.firstOrNull{it.id == this@InCallActivity.conversation?.route?.routingSchemeId?.toString()}

                        var contactName: String? = null
                        var company: String? = null
                        // The contact lookup by formatted number runs on this io thread. A found
                        // name also overwrites conversation.primaryInfo; without one, the existing
                        // primaryInfo is shown.
                        val contactItem = this@InCallActivity.conversation?.otherParty?.formattedNumber?.let{homePageInfoService.searchContactByNumber(it)}
                        contactName = contactItem?.name
                        company = contactItem?.company

                        contactName?.let {
                            this@InCallActivity.conversation?.primaryInfo = contactName
                        }

                        logger.debug("$this updateEnrichedCall, role: $role")
                        logger.debug("$this updateEnrichedCall, routingScheme $routingScheme")

                        val info = EnrichInfo(contactName ?: this@InCallActivity.conversation?.primaryInfo, company,
                                connectType, role?.name, routingScheme?.name)
                        info
                    }

                }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { result, error ->
                            enriched_call.updateEnrichedCallInfo(name = result?.name, company = result?.company,
                                    connectType = result?.connectType, role = result?.role, routing = result?.routing
                            )
                        }
            }
        }
    }

    /**
     * Holds the five enriched-call fields passed from the background lookup to enriched_call. Any
     * of them may be null.
     */
    class EnrichInfo(val name: String?, val company: String?, val connectType: String?, val role: String?, val routing: String?)

    /**
     * Copies the latest presence from orgUserPresenceMap onto each org user, blanking all three
     * fields for users with no record. It then redraws the full list, replacing any search filter
     * set by doQueryOrgUsers.
     */
    private fun updateOrgUsers() {
        orgUsers?.let {
            it.forEach { orgUser ->
                val newPresence = orgUserPresenceMap[orgUser.id]
                if (newPresence != null) {
                    orgUser.presence = newPresence.presence
                    orgUser.presenceColor = newPresence.presenceColor
                    orgUser.presenceText = newPresence.presenceText
                } else {
                    orgUser.presence = ""
                    orgUser.presenceColor = ""
                    orgUser.presenceText = ""
                }
            }

            this.transferUsersAdapter.setDataSource(it)
            this.transferUsersAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hangs up through the presenter, sends LOCAL_HANGUP to the call service, then slides the
     * keypad down. abcd calls this too, so the connection broadcast ends the call the same way as
     * the button.
     */
    override fun onCallClicked() {
        inCallPresenter.hangupCall()

        val intent = getServiceIntent()
        intent.action = "LOCAL_HANGUP"
        startService(intent)

        hideDialerPanel()
    }

    /**
     * The empty check keeps subSequence from getting an end index of -1.
     */
    override fun onDeleteClicked() {
        if (!TextUtils.isEmpty(dialer_input_number.text)) {
            dialer_input_number.text = dialer_input_number.text.subSequence(0, dialer_input_number.text.length - 1)
        }
    }

    internal fun onDeleteLongPress(@Suppress("UNUSED_PARAMETER") v: View): Boolean {
        dialer_input_number.text = ""
        return true
    }

    /**
     * keypressChar is a string resource id. Its text is sent to the call service with
     * ACTION_SEND_DIGIT and appended to the on-screen number.
     */
    override fun onDialerInput(keypressChar: Int) {
        val dialerString = resources.getString(keypressChar)

        val intent = getServiceIntent()
        intent.action = "ACTION_SEND_DIGIT"
        intent.putExtra("EXTRA_DIGIT", dialerString)
        startService(intent)

        dialer_input_number.text = dialer_input_number.text.toString() + dialerString
    }

    /**
     * Injects this activity's dependencies from the application component with an ActivityModule
     * for this activity. The lateinit fields above stay unset until this runs.
     */
    override fun setupActivityComponent() {
        super.setupActivityComponent()
        CradleApplication.get().getAppComponent()
                .plus(ActivityModule(this))
                .inject(this)
    }

    /**
     * Sets up the view after injection. The presenter is attached and given this view first, so
     * the matchContact calls further down have a view to report to. The toolbar, transfer list,
     * item popups, contact matching, outbound-only rows and search box follow, and registerTokens
     * runs last.
     */
    override fun onViewInit() {
        logger.debug("$this onViewInit")
        super.onViewInit()
        scope.attach(inCallPresenter)

        inCallPresenter.takeView(this)

        this.keypad_popup_layout.setEnabled(false)

        dialerPanelHelper.addListener(this)
        setSupportActionBar(findViewById<View>(R.id.in_call_toolbar) as Toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar_title.text = resources.getString(R.string.title_transfer)
        users_result_view.adapter = transferUsersAdapter
        updateCallPanelUI()

        // Tapping a transfer list row opens the same warm or cold transfer menu as showPopupMenu,
        // for the adapter item at that position. The subscription is kept in disposable, which
        // onDestroy disposes.
        disposable = RxAdapterView.itemClickEvents(users_result_view)
                .subscribe { event ->
                    val popup = PopupMenu(this@InCallActivity, event.clickedView())
                    val item = transferUsersAdapter.getItem(event.position())
                    popup.setOnMenuItemClickListener { menuItem ->
                        // Respond to menu item click.
                        when (menuItem.itemId) {
                            R.id.action_warm_transfer -> {
                                inCallPresenter.onOrgUserClicked(item.clientId, item.readableName())
                                true
                            }
                            R.id.action_cold_transfer -> {
                                inCallPresenter.onOrgUserColdClicked(item.clientId, item.readableName())
                                true
                            }
                            else -> false;
                        }
                    }
                    popup.inflate(R.menu.menu_transfer_choice)
                    popup.show()
                }

        // Match the calling number against contacts
        if (fromNumber?.isNotEmpty() == true) {
            inCallPresenter.matchContact(fromNumber!!)
        }

        // Only outbound calls get these rows. The send-to-mobile row shows only when a transfer
        // phone is stored. The CRM link follows the same prefix rules as contactLoaded, using the
        // outbound contact's link.
        outBoundCallInfo?.let {
            var bytes = encryptedPreferences.getString("CRADLE_TRANSFER_PHONE", "")
            if (bytes?.isNullOrEmpty() == true) {
                this.layout_send_to_mobile.setVisibility(View.INVISIBLE)
            } else {
                this.layout_send_to_mobile.setVisibility(View.VISIBLE)
            }
            if (outBoundCallInfo?.contact?.provideCRMURL().isNullOrEmpty() == true) {
                go_to_hubspot.visibility = View.GONE
            } else {
                if (outBoundCallInfo?.contact?.provideCRMURL()!!.startsWith("https://app.hubspot.com")) {
                    go_to_hubspot.visibility = View.VISIBLE
                    crmURL = outBoundCallInfo?.contact?.provideCRMURL()
                    showHubSpotURL()
                } else if (outBoundCallInfo?.contact?.provideCRMURL()!!.startsWith("https://go.xero.com")) {
                    go_to_hubspot.visibility = View.VISIBLE
                    crmURL = outBoundCallInfo?.contact?.provideCRMURL()
                    showXeroURL()
                } else {
                    go_to_hubspot.visibility = View.GONE
                }
            }
            // talkingTo is matched against contacts as well; the result arrives through
            // contactLoaded and can replace the link chosen above.
            inCallPresenter.matchContact(outBoundCallInfo!!.talkingTo)
        }

        from?.let {
            logger.debug("${from}.let call updateCallPanelUI")
            updateCallPanelUI(elapsedRealTime, it)
        }

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        search_view?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
        }

        // Focusing the search field shows the cancel button, hides the hint text and raises the
        // keyboard for the focused child view.
        search_view.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                btn_cancel.visibility = View.VISIBLE
                hint_text.visibility = View.GONE
                val inputViewFocus = v.findFocus();
                showInputMethod(inputViewFocus);
                search_view.onActionViewExpanded()
            }
        }

        // Closing the search shows the hint again and restores the full list through an empty
        // query.
        search_view.setOnCloseListener {
            btn_cancel.visibility = View.GONE
            hint_text.visibility = View.VISIBLE
            doQueryOrgUsers("")
            true
        }

        btn_cancel.setOnClickListener {
            btn_cancel.visibility = View.GONE
            hint_text.visibility = View.VISIBLE
            search_view.onActionViewCollapsed()
            hideKeyboardFrom(this, users_result_view)
        }

        // A touch on the hint text is consumed and opens the search field instead.
        hint_text.setOnTouchListener { _, _ ->
            search_view.performClick();
            search_view.onActionViewExpanded();
            true
        }

        // Every keystroke and every submit re-filters the list through doQueryOrgUsers.
        search_view?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                logger.debug("onQueryTextSubmit $query")
                query?.let {
                    doQueryOrgUsers(it)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                logger.debug("onQueryTextChange $newText")
                newText?.let {
                    doQueryOrgUsers(it)
                }
                return true
            }
        })

        registerTokens()
    }

    override fun onLoadContactError() {
    }

    /**
     * Reads the call details from a launch or new intent. A missing TALKING_TO keeps the current
     * from, but a missing ELAPSED_REAL_TIME resets the timer base to -1. It then runs
     * inCallConnected with a new CallAdapter, which also sets inCallSid and the recording button.
     */
    private fun handleIntent(intent: Intent?) {
        this.from = intent?.getStringExtra("TALKING_TO") ?: this.from
        elapsedRealTime = intent?.getLongExtra("ELAPSED_REAL_TIME", -1L) ?: -1L
        logger.debug("$this handleIntent get $elapsedRealTime and $from")
        inCallConnected(elapsedRealTime, from, CallAdapter(null, 0))
    }

    /**
     * When this activity receives a new intent, the new call details go through the same path as
     * in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Sets call status 2 in callManager, which onPause checks before sending GO_TO_BACKGROUND. A
     * non-blank talkingTo is looked up for a name before the panel updates; a blank one updates
     * straight away. A non-null call supplies inCallSid and refreshes the recording button.
     */
    override fun inCallConnected(elapsedRealTime: Long, talkingTo: String?, call: CallAdapter?) {
        logger.debug("inCallConnected call updateCallPanelUI $talkingTo")
        callManager.setCallStatus(2)
        if (talkingTo?.startsWith("client:") == true) this.callTransferEnabled.set(false)
        if (!talkingTo.isNullOrBlank()) {
            searchContactAndUpdateUI(talkingTo, elapsedRealTime, talkingTo, ::updateCallPanelUI)
        } else {
            updateCallPanelUI(elapsedRealTime, talkingTo)
        }
        call?.let {
            inCallSid = call.getSid()
            setRecordingButton()
        }
    }

    /**
     * Clears the call details and sets status 3 before closing. With an error, a dialog appears
     * and cleanActivity runs only after OK is tapped; the message format receives 0 and the error
     * text.
     */
    override fun onCallHangUp(error: Throwable?) {
        callManager.setCallStatus(3)
        elapsedRealTime = -1
        from = null
        if (error != null) {
            val message = resources.getString(R.string.cd_calling_error_message, 0, error.localizedMessage ?: "")
            alert(message) { positiveButton(android.R.string.ok) { cleanActivity() } }.show()
        } else {
            cleanActivity()
        }
    }

    /**
     * An error shows a toast through onError and the activity stays open; without one, the
     * activity closes.
     */
    override fun onNoAnswer(error: Throwable?) {
        error?.let {
            onError(0, error.toString())
        } ?: run {
            cleanActivity()
        }
    }

    /**
     * Schedules a presence switch 500 ms later on uiLoop. It reads the stored presence directly,
     * or available if empty, without the mapping onCreate applies to lastPresence. It then clears
     * the call fields, opens the call log, returns RESULT_OK and finishes. onDestroy schedules its
     * own presence switch as well.
     */
    override fun cleanActivity() {
        logger.debug("cleanActivity")
        uiLoop.delayPost({
            logger.debug("$this cleanActivity() uiloop switchpresence")
            val lastPresence = encryptedPreferences.getString("presence", "")
            if (lastPresence.isNullOrEmpty()) {
                cradleFirestore.switchPresence("available", deviceStore.get().getDeviceId())
            } else {
                cradleFirestore.switchPresence(lastPresence, deviceStore.get().getDeviceId())
            }
        }, 500)
        inCallSid = null
        elapsedRealTime = -1
        from = null
        logger.debug("$this cleanActivity() switchpresence")
        navigator.get().gotoCallLog()
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onOnHoldFail(throwable: Throwable?) {
        runOnUiThread { Toast.makeText(this, resources.getString(R.string.cd_connect_fail_with_reason, throwable?.localizedMessage), Toast.LENGTH_LONG).show() }
    }

    /**
     * Closes only when the terminated sid is this activity's call or this call was the last missed
     * one; other terminations are logged and ignored. Two nulls compare equal, so a null
     * terminated sid also closes an activity whose sid is still null.
     */
    override fun onCallServiceFailure(callSidTerminated: String?) {
        logger.debug("call service with $callSidTerminated terminated, activity with call sid $inCallSid, last missed ${callManager.getLastMissedCallSid()}")
        if (inCallSid == callSidTerminated || inCallSid == callManager.getLastMissedCallSid()) {
            logger.debug("$this onCallServiceFailure equal and quit")
            Toast.makeText(this, R.string.cd_other_end_hangup, Toast.LENGTH_LONG).show()
            cleanActivity()
        } else {
            logger.debug("$this onCallServiceFailure safe exit")
        }
    }

    /**
     * Same warm or cold transfer menu as the list-row handler in onViewInit, for an org user
     * chosen elsewhere.
     */
    override fun showPopupMenu(view: View, orgUser: OrgUser) {
        val popup = PopupMenu(this@InCallActivity, view)
        popup.setOnMenuItemClickListener { menuItem ->
            // Respond to menu item click.
            when (menuItem.itemId) {
                R.id.action_warm_transfer -> {
                    inCallPresenter.onOrgUserClicked(orgUser.clientId, orgUser.readableName())
                    true
                }
                R.id.action_cold_transfer -> {
                    inCallPresenter.onOrgUserColdClicked(orgUser.clientId, orgUser.readableName())
                    true
                }
                else -> false;
            }
        }
        popup.inflate(R.menu.menu_transfer_choice)
        popup.show()
    }

    /**
     * Runs when a Twilio token becomes valid and again after a permission grant. With a network,
     * it first pushes the current mute state to the call service. Then, for outbound calls only,
     * it requests the microphone permission, then the call permission, and places the call once
     * both are held. Without a network, nothing is sent.
     */
    override fun onValidTwilioTokenInBackground() {
        super.onValidTwilioTokenInBackground()
        if (checkNetworkAvailable()) {
            val intent = getServiceIntent()
            intent.action = "SET_MUTE_AUDIO"
            intent.putExtra("CALL_MUTED", audioRouteManager.get().isMuted())
            startService(intent)

            outBoundCallInfo?.let {
                if (!checkPermissionForMicrophone()) {
                    requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
                } else {
                    if (!checkPermissionForCall()) {
                        requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
                    } else {
                        inCallPresenter.makeCall(it)
                    }
                }
            }
        }
    }

    /**
     * Injected fields are read right after super.onCreate. The binding is set as content view
     * before the synthetic view properties are touched. The connection receiver is registered
     * last, and onDestroy unregisters it together with bluetoothReceiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager

        requestPermissions()
        requestAudioFocus()

        // Keeps the stored presence, except offline, onACall, onacall and idle, which become
        // available. onDestroy switches back to this value.
        lastPresence = encryptedPreferences.getString("presence", "")
        when (lastPresence) {
            "offline" -> lastPresence = "available"
            "onACall" -> lastPresence = "available"
            "onacall" -> lastPresence = "available"
            "idle" -> lastPresence = "available"
        }

        // Keeps the screen on and shows the call over the lock screen, turning the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        // The layout is data-bound to this activity, the dialer helper, the active queue name and
        // callTransferEnabled.
        val binding = ActivityInCallBinding.inflate(layoutInflater)
        binding.incallactiviy = this
        setContentView(binding.root)
        binding.dialerPanelHelper = dialerPanelHelper
        binding.queueName = callManager.getActiveQueueName()
        binding.callTransferEnabled = callTransferEnabled

        // Every conversation update re-runs the enriched-call lookup.
        cradleFirestore.liveConversation.observe(this) {
            this.conversations = it
            this.updateEnrichedCall()
        }

        val cradleViewModel = ViewModelProviders.of(this, cradleVMFactory).get(CradleViewModel::class.java)
        // Each presence update refreshes the map and makes sure this user's own presence reads
        // onACall. It then redraws both the transfer list and the enriched details. The
        // own-presence check runs only when oAuthManager returns a non-empty user id.
        cradleFirestore.getOrgUserPresence().observe(this) {
            val presences = it
            orgUserPresences = presences
            this.orgUserPresences?.let {
                it.forEach {
                    // Each update replaces the stored entry for its id.
                    // Assumes every presence record has an id. A null id throws here.
                    orgUserPresenceMap.put(it.id!!, it)
                }
            }

            val selfId: String = oAuthManager.userId()
            if (selfId.isNotEmpty()) {
                val selfPresence = orgUserPresenceMap[selfId]
                // A missing own record also counts as not onACall, so switchPresence runs in that
                // case too.
                if (selfPresence?.presence != "onACall") {
                    cradleFirestore.switchPresence("onACall", deviceStore.get().getDeviceId())
                }
            }

            this.updateOrgUsers()
            this.updateEnrichedCall()

        }

        // The list drops the entry whose email equals the signed-in user's email, so the user's
        // own entry is not offered for transfer.
        cradleViewModel.getOrgUserList().observe(this) {
            val orgusers = mutableListOf<OrgUser>()
            it.forEach { orgUser ->
                if (orgUser.email != oAuthManager.email() ) {
                    orgusers.add(orgUser)
                }
            }
            this.orgUsers = orgusers
            updateOrgUsers()
            this.updateEnrichedCall()
        }

        // Earpiece is the default route and Speaker is always offered. Bluetooth is added and
        // selected only when a headset is already connected, which also sets its icon.
        audioDevices.add(AudioDevices.Earpiece)
        audioDevices.add(AudioDevices.Speaker)
        val bluetoothAvailable = setupBluetooth()
        selectedAudioDevice = AudioDevices.Earpiece

        if (bluetoothAvailable) {
            selectedAudioDevice = AudioDevices.Bluetooth
            updateAudioDeviceIcon(AudioDevices.Bluetooth)
            audioDevices.add(AudioDevices.Bluetooth)
        }

        // The proximity sensor is kept only if the device has one. onResume registers it and
        // onPause unregisters it.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager;
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) {
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        handleIntent(intent)
        enriched_call.visibility = View.GONE
        normal_call_section.visibility = View.VISIBLE

        // abcd listens for the broadcast named by the connection_broadcast_name string and hangs
        // up on any such broadcast.
        registerNotExportedReceiver(abcd, IntentFilter(getString(R.string.connection_broadcast_name)));
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_transfer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The close item is handled like the back button before the superclass sees the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back never calls the superclass; it calls the no-argument dismissOrgUserList instead.
     */
    override fun onBackPressed() {
        dismissOrgUserList()
    }

    /**
     * Disposes the list click subscription and turns the screen back on in case the proximity
     * sensor left it off. It schedules the return to lastPresence 500 ms later and resets audio
     * routing. Both receivers are unregistered after super.onDestroy; each was registered in
     * onCreate, which unregisterReceiver requires.
     */
    override fun onDestroy() {
        disposable?.dispose()
        phoneUtils.get().setScreenOn()
        logger.debug("$this onDestroy() switchpresence")
        uiLoop.delayPost({
            logger.debug("$this onDestroy() uiloop switchpresence")
            if (lastPresence.isNullOrEmpty()) {
                cradleFirestore.switchPresence("available", deviceStore.get().getDeviceId())
            } else {
                cradleFirestore.switchPresence(lastPresence, deviceStore.get().getDeviceId())
            }
        }, 500)
        audioRouteManager.get().resetAudioDevice()
        super.onDestroy()

        unregisterReceiver(abcd)
        unregisterReceiver(bluetoothReceiver)
    }

    /**
     * Returns the package name followed by ".connectionService".
     */
    fun getConnectionServiceId(): String {
        return "${applicationContext.packageName}.connectionService"
    }

    fun onInCallName() {

    }

    /**
     * A Bluetooth selection wins over the route manager; otherwise speaker-on gives the active
     * icon and anything else the inactive one.
     */
    fun getSpeakerDrawable(): Drawable {
        val icon = if (selectedAudioDevice == AudioDevices.Bluetooth)
            R.drawable.ic_speaker_bluetooth
        else if (audioRouteManager.get().isSpeakerOn())
            R.drawable.ic_speaker_active
        else
            R.drawable.ic_speaker_inactive
        logger.debug("InCallActivity speakerDrawable isBlueToothOn: ${audioRouteManager.get().isBlueToothOn()}, audioRouteManager.get().isSpeakerOn() ${audioRouteManager.get().isSpeakerOn()}")
        return resources.getDrawable(icon, null)
    }

    fun getMuteDrawable(): Drawable {
        val icon = if (audioRouteManager.get().isMuted())
            R.drawable.ic_mute_active
        else
            R.drawable.ic_mute_inactive

        return resources.getDrawable(icon, null)
    }

    /**
     * Transition animations are suppressed. The call service is told to go to the background only
     * with call status 2, which inCallConnected sets. The proximity listener is always removed
     * here.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)

        if (callManager.getCallStatus() == 2) {
            val intent = getServiceIntent()
            intent.action = "GO_TO_BACKGROUND"
            startService(intent)
        }
        mSensorManager.unregisterListener(this)
    }

    open fun showInputMethod(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Hides the keyboard for the window holding view; the context only supplies the input method
     * service.
     */
    open fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Cold-transfers the call to the signed-in user's own client id under the name Self, read from
     * the profile JSON stored in preferences. With no stored profile, nothing happens.
     */
    fun onSendToMobileClicked(view: View) {
        encryptedPreferences.getString("CRADLE_USER_PROFILE", "")?.let {
            if (it.isNullOrEmpty())
                return
            val profileResponse = Gson().fromJson(it, CradleProfileResponse::class.java)
            inCallPresenter.onOrgUserColdClicked(profileResponse.clientId!!, "Self")
        }
    }

    /**
     * A reading of 0 or less turns the screen off, and anything higher turns it back on.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.values[0] <= 0) {
            // near
            phoneUtils.get().setScreenOff()
        } else {
            phoneUtils.get().setScreenOn()
        }

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Registers the proximity listener only if onCreate found a sensor, then resizes the keypad
     * text.
     */
    override fun onResume() {
        super.onResume()
        overridePendingTransition(0, 0)

        if (mProximity != null) {
            mProximity?.let {
                this.getSystemService(Context.SENSOR_SERVICE).let {
                    (it as? SensorManager)?.let {
                        it.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL)
                    }
                }
            }
        }

        val densityDpi = resources.configuration.fontScale.toString()
        val density = resources.displayMetrics.density.toString()
        logger.debug("scale:$densityDpi, density:$density")
        // Dividing by fontScale cancels the user's font scale when the dimension is in sp, because
        // getDimension already includes it. Example: 30sp at density 3 and fontScale 1.3 gives 117
        // px, and 117 / 1.3 = 90 px, the same as at fontScale 1.
        listOf(keypad_0, keypad_1, keypad_2, keypad_3, keypad_4, keypad_5, keypad_6, keypad_7, keypad_8, keypad_9,
                keypad_alphabet_1, keypad_alphabet_2, keypad_alphabet_3, keypad_alphabet_4, keypad_alphabet_5,
                keypad_alphabet_6, keypad_alphabet_7, keypad_alphabet_8).forEach {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.dialer_panel_number) / resources.configuration.fontScale
            )
        }
        // The letter keys were also sized in the first pass; this second pass overrides them with
        // the character dimension.
        listOf(keypad_alphabet_1, keypad_alphabet_2, keypad_alphabet_3, keypad_alphabet_4, keypad_alphabet_5, keypad_alphabet_6, keypad_alphabet_7, keypad_alphabet_8).forEach {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.dialer_panel_character) / resources.configuration.fontScale
            )
        }

    }


    private fun getKeypadDrawable(): Drawable {
        val icon = R.drawable.ic_keypad_inactive

        return resources.getDrawable(icon, null)
    }

    /**
     * Every service Intent in this activity comes from here. With a SIM inserted it targets
     * CradleConnectionService, otherwise TwilioCallService, so both services get the same action
     * strings and extras.
     */
    private fun getServiceIntent(): Intent {
        return if (isSIMInserted(this)) {
            with(Intent(this, CradleConnectionService::class.java)) {
                this
            }
        } else
            Intent(this, TwilioCallService::class.java)
    }

    /**
     * Stores availability and the device name; updateCallAttribute reads the name.
     */
    override fun onBluetoothStateChanged(isAvailable: Boolean, deviceName: String) {
        if (bluetoothAvailable != isAvailable) {
            bluetoothAvailable = isAvailable
        }
        this.deviceName = deviceName
        logger.debug("InCallActivity onBluetoothStateChanged: $isAvailable with name: $deviceName")
    }

    /**
     * Rebuilds the bottom sheet on each tap, with rows in the order Bluetooth, Speaker, Earpiece
     * for the routes in audioDevices, then toggles the sheet between expanded and collapsed.
     * Picking a row collapses the sheet, updates the icon and selects the device in
     * CradleConnectionService. The Bluetooth row also reports the device name to the call service.
     */
    fun onSpeakerClicked(view: View) {
        // Clearing first keeps rows from piling up across taps.
        bottom_sheet_layout.removeAllViews()
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_layout))
        val views = mutableListOf<View>()
        if (audioDevices.contains(AudioDevices.Bluetooth)) {
            val bluetooth = TextView(this)
            bluetooth.text = resources.getString(R.string.cd_bluetooth)
            bluetooth.setPadding(resources.getDimension(R.dimen.in_call_bottom_sheet_text_left_padding).toInt(),
                    resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt(), 0,
                    resources.getDimension(R.dimen.in_call_bottom_sheet_text_bottom_padding).toInt())
            bluetooth.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dark_bluetooth, 0, 0, 0)
            bluetooth.compoundDrawablePadding = resources.getDimension(R.dimen.in_call_bottom_sheet_text_icon_gap).toInt()
            bluetooth.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.in_call_bottom_sheet_font_size))
            bluetooth.setTextColor(resources.getColorNew(R.color.black64))
            bluetooth.background = resources.getDrawable(R.color.white, null)
            bluetooth.setOnClickListener {
                selectedAudioDevice = AudioDevices.Bluetooth
                updateAudioDeviceIcon(AudioDevices.Bluetooth)
                CradleConnectionService.selectAudioDevice(AudioDevices.Bluetooth)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                updateAudioDevice(AudioDevices.Bluetooth)
            }
            var params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
            params.bottomMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            params.topMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            bottom_sheet_layout.addView(bluetooth, params)
        }

        if (audioDevices.contains(AudioDevices.Speaker)) {
            val view = TextView(this)
            val speaker = TextView(this)
            speaker.text = resources.getString(R.string.cd_buildin_speaker)
            speaker.setPadding(resources.getDimension(R.dimen.in_call_bottom_sheet_text_left_padding).toInt(),
                    resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt(), 0,
                    resources.getDimension(R.dimen.in_call_bottom_sheet_text_bottom_padding).toInt())
            speaker.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dark_speaker, 0, 0, 0)
            speaker.compoundDrawablePadding = resources.getDimension(R.dimen.in_call_bottom_sheet_text_icon_gap).toInt()
            speaker.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.in_call_bottom_sheet_font_size))
            speaker.setTextColor(resources.getColorNew(R.color.black64))
            speaker.background = resources.getDrawable(R.color.white, null)
            speaker.setOnClickListener {
                selectedAudioDevice = AudioDevices.Speaker
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                updateAudioDeviceIcon(AudioDevices.Speaker)
                CradleConnectionService.selectAudioDevice(AudioDevices.Speaker)
            }
            var params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
            params.bottomMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            params.topMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            bottom_sheet_layout.addView(speaker, params)

        }

        if (audioDevices.contains(AudioDevices.Earpiece)) {
            val policy = TextView(this)
            val receiver = TextView(this)
            receiver.text = resources.getString(R.string.cd_earpiece)
            receiver.setPadding(resources.getDimension(R.dimen.in_call_bottom_sheet_text_left_padding).toInt(),
                    resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt(), 0,
                    resources.getDimension(R.dimen.in_call_bottom_sheet_bottom_padding).toInt())
            receiver.setCompoundDrawablesWithIntrinsicBounds(R.drawable.music, 0, 0, 0)
            receiver.compoundDrawablePadding = resources.getDimension(R.dimen.in_call_bottom_sheet_text_icon_gap).toInt()
            receiver.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.in_call_bottom_sheet_font_size))
            receiver.setTextColor(resources.getColorNew(R.color.black64))
            receiver.background = resources.getDrawable(R.color.white, null)
            receiver.setOnClickListener {
                selectedAudioDevice = AudioDevices.Earpiece
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                updateAudioDeviceIcon(AudioDevices.Earpiece)
                CradleConnectionService.selectAudioDevice(AudioDevices.Earpiece)
            }
            var params = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
            params.bottomMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            params.topMargin = resources.getDimension(R.dimen.in_call_bottom_sheet_text_top_padding).toInt()
            bottom_sheet_layout.addView(receiver, params)
        }

        val height = if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            resources.getDimensionPixelSize(R.dimen.zero_dp)
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            resources.getDimensionPixelSize(R.dimen.fab_padding_height_dp)
            BottomSheetBehavior.STATE_EXPANDED
        }

        bottomSheetBehavior.setState(height)
    }

    /**
     * If the audio sheet is expanded, a tap on the speaker button is simulated first; then the
     * keypad slides up.
     */
    fun onKeypadClicked(view: View) {
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_layout))
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            in_call_speaker.performClick()
        }
        showDialerPanel()
        in_call_keypad.setImageDrawable(getKeypadDrawable())
    }

    fun onKeypadCrossClicked(view: View) {
        hideDialerPanel()
    }

    fun onKeypadLong() {

    }

    /**
     * Flips mute in the route manager and sends the new state to the call service. The icon and
     * label are then redrawn from the route manager's state.
     */
    fun onMuteClick(view: View) {
        audioRouteManager.get().setMute(!audioRouteManager.get().isMuted())
        val intent = getServiceIntent()
        intent.action = "SET_MUTE_AUDIO"
        intent.putExtra("CALL_MUTED", audioRouteManager.get().isMuted())
        startService(intent)
        in_call_mute.setImageDrawable(getMuteDrawable())
        text_mute.text = if (audioRouteManager.get().isMuted()) resources.getString(R.string.cd_un_mute) else resources.getString(R.string.cd_mute)
    }

    /**
     * Clicks on a hidden button are ignored. Without an active queue the transfer search opens;
     * with one, the call service is sent ACTION_LOCAL_HANGUP_TRANSFEREE instead.
     */
    fun onTransferClicked(view: View) {
        if (view.visibility != View.VISIBLE) {
            return;
        }
        if (callManager.getActiveQueueName().get().isNullOrBlank()) {
            search_section.visibility = View.VISIBLE
            main_content.visibility = View.GONE
        } else {
            val intent = getServiceIntent()
            intent.action = "ACTION_LOCAL_HANGUP_TRANSFEREE"
            startService(intent)
        }
    }

    /**
     * Shows the message as a long toast and ignores the code; a null message shows nothing.
     */
    override fun onError(errCode: Int, errMsg: String?) {
        if (errMsg != null) {
            Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens crmURL in a viewer when it is set. Otherwise it falls back to the outbound contact's
     * link and does nothing if there is none.
     */
    fun onHubSpotIconClicked() {
        if (crmURL.isNullOrEmpty()) {
            outBoundCallInfo?.let {
                if (it.contact?.provideCRMURL().isNullOrEmpty()) {
                    return;
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.contact?.provideCRMURL()))
                startActivity(intent);
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(crmURL))
            startActivity(intent);
        }
    }

    /**
     * Once Firestore access is valid, marks this device's presence as onACall.
     */
    override fun onValidFireStoreTokenInBackground() {
        super.onValidFireStoreTokenInBackground()
        logger.debug("$this onValidFireStoreTokenInBackground ON_A_CALL")
        cradleFirestore.switchPresence("onACall", deviceStore.get().getDeviceId())
    }

    /**
     * Registered in onCreate for the connection broadcast. Any matching broadcast hangs up through
     * onCallClicked, whatever its extras.
     */
    private val abcd = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onCallClicked()
        }
    }

}
