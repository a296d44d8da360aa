/*
 * Shows an incoming-call window over the lock screen and hands each call event to a background
 * call service: CradleConnectionService when a SIM is inserted, TwilioCallService otherwise. The
 * first launch goes through onViewInit and later launches through onNewIntent; both run
 * handleIncomingCallIntent, which records the caller in inboundNumber. Roles, routing schemes, org
 * users and conversations arrive from LiveData observers in any order, and each arrival reruns
 * updateEnrichedCall. That method matches the caller to a conversation on an IO thread and fills
 * the enriched_call view on the main thread. Answer and reject taps pass through two subjects that
 * each act on one value only.
 */
package cradle.android.io.cradle.ui.inbound

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.twilio.voice.CallInvite

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.databinding.ActivityInboundBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.service.CradleConnectionService
import cradle.android.io.cradle.service.TwilioCallService
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionForMicrophone
import cradle.android.io.cradle.utils.isSIMInserted
import cradle.android.io.cradle.utils.requestPermissionInSetting
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess
import cradle.android.io.cradle.utils.isPhoneNumber
import cradle.android.io.cradle.utils.isClient
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel

import dagger.Lazy

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inbound.enriched_call

import org.jetbrains.anko.keyguardManager
import cradle.android.io.cradle.utils.CONST

/**
 * InBound Activity:
 * Incoming call window shown on top of the lock screen.
 *
 * 1. ACTION_INCOMING_CALL for incoming call, shows the caller and lets the user answer or reject the call.
 * 2. ACTION_INCOMING_CALL_MISSED when incoming call is missed, close this incoming call window.
 * 3. Answering or rejecting hands the call over to CradleConnectionService or TwilioCallService.
 */
open class InBoundActivity : ActionActivity(), CDAppLogger.TagHelper, InBoundView {

    /**
     * Tag used by CDAppLogger once onCreate has passed this object to logger.setHelper.
     */
    override fun provideTag(): String = "InBoundActivity"

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var numberUtils: NumberUtils

    @Inject
    lateinit var logger: CDAppLogger

    /**
     * Attached to scope and given this view in onViewInit; updateEnrichedCall calls its
     * matchContact when the matched contact has no CRM URL.
     */
    @Inject
    lateinit var inboundPresenter: InBoundPresenter

    /**
     * The CradleFirestore instance is only obtained on the first get(), which happens in
     * onViewInit.
     */
    @Inject
    lateinit var cradleFirestore: dagger.Lazy<CradleFirestore>

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    /**
     * Keeps the latest answer tap. The subscription in onCreate lets a value through only while
     * the microphone permission is granted, and then takes a single value.
     */
    private val answerCallSubject = BehaviorSubject.create<String>()
    /**
     * Subscribed in onCreate with take(1), so only the first reject tap reaches rejectCall.
     */
    private val rejectCallSubject = BehaviorSubject.create<String>()
    /**
     * Guards against registering the receiver twice or unregistering it when it was never
     * registered.
     */
    private var isReceiverRegistered = false
    private var voiceBroadcastReceiver: VoiceBroadcastReceiver? = null

    private var tmpCallSid = "CAa1f647eef4170c8c45c8412454e80c75"

    /**
     * Set by contactLoaded only when the contact's CRM URL matches one of the two recognised
     * prefixes. onHubSpotIconClicked opens it and does nothing while it is null or empty.
     */
    var crmUrl: String? = ""

    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * These four lists stay null until their LiveData first delivers. A null conversations list
     * makes updateEnrichedCall return early; a null list among the other three only means no role,
     * routing scheme or member is found.
     */
    private var roles: List<Role>? = null
    private var routingSchemes: List<RoutingScheme>? = null
    private var orgUsers: List<OrgUser>? = null
    private var conversations: List<Conversation>? = null

    /**
     * Set by handleIncomingCallIntent before updateEnrichedCall first reads it. The value is the
     * invite's "from" value, or "" when there is no invite.
     */
    private lateinit var inboundNumber: String

    /**
     * Written on the IO thread by updateEnrichedCall; it holds the last conversation matched to
     * the caller, or null.
     */
    private var conversation: Conversation? = null

    /**
     * Result of the lookup in updateEnrichedCall. company is "" and matchCount is 0 unless a
     * contact search ran for the conversation.
     */
    data class EnrichInfo(val name: String?,
                          val company: String,
                          val connectType: String,
                          val role: String?,
                          val routing: String?,
                          val matchCount: Int,
                          val contactItem: ContactItem?)

    override fun setupActivityComponent() {
        super.setupActivityComponent()
        CradleApplication.get().appComponent
                .plus(ActivityModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.setHelper(this)
        // Lets the window appear over the lock screen and wake the display. Below O the legacy
        // flags are used, including FLAG_DISMISS_KEYGUARD. At O the flags are kept and the
        // keyguard is asked to dismiss. Above O the setTurnScreenOn and setShowWhenLocked calls
        // are used. onStop clears the keep-screen-on flag.
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O -> {
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
                keyguardManager.requestDismissKeyguard(this, null)
            }
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                setTurnScreenOn(true)
                setShowWhenLocked(true)
                keyguardManager.requestDismissKeyguard(this, null)
            }
        }

        val intentAction = intent.action
        logger.debug("start in bound activity $this, with action $intentAction")
        // A launch that only reports a missed call closes the task.
        if (intentAction == "ACTION_INCOMING_CALL_MISSED") {
            finishTask()
        }
        val inboundBinding = ActivityInboundBinding.inflate(layoutInflater)
        setContentView(inboundBinding.root)
        inboundBinding.lifecycleOwner = this
        // Inside the filter, the run block requests the permission and yields false. A tap made
        // without the permission is dropped and does not use up take(1), so a tap after granting
        // still answers.
        disposables.add(answerCallSubject.filter { isPermissionsOn() || run { requestPermissions(); false } }.take(1).doOnNext { answeringCalleeName ->
            logger.debug("InBoundActivity answerCallSubject $answeringCalleeName")
            answerCall(answeringCalleeName)
        }.subscribe())
        disposables.add(rejectCallSubject.take(1).doOnNext { rejectCallee ->
            logger.debug("InBoundActivity rejectCallSubject $rejectCallee")
            rejectCall(rejectCallee)
        }.subscribe())
    }

    override fun onViewInit() {
        // The receiver must exist before registerReceiver, because registerReceiver skips
        // registration while it is null.
        voiceBroadcastReceiver = VoiceBroadcastReceiver()
        scope.attach(inboundPresenter)
        inboundPresenter.takeView(this)
        logger.debug("InBoundActivity onViewInit register registerReceiver")
        registerReceiver()
        // If first time this activity is created, we get the intent from getIntent and handle the intent
        // from that since onNewIntent won't be called for the first time
        if (intent != null && intent.hasExtra("INCOMING_CALL_CALLEE_NAME")) {
            val calleeName = intent.getStringExtra("INCOMING_CALL_CALLEE_NAME")
            updateCallerName(calleeName!!)
        }
        // Forwards the launch intent to the service when needed and then clears it, so a later
        // getIntent no longer carries the call extras.
        handleIncomingCallIntent(intent)
        updateEnrichedCall()
        // Asks for the microphone up front so the answer tap is not held back by the permission
        // filter.
        if (!isPermissionsOn()) {
            requestPermissions()
        }

        val viewModel = ViewModelProviders.of(this, cradleVMFactory)
                .get(CradleViewModel::class.java)

        // Each observer stores its list and reruns updateEnrichedCall, so the view is refreshed as
        // each source arrives, whatever the order.
        viewModel.getRoles().observe(this, Observer { roles = it
            updateEnrichedCall()})
        viewModel.getRoutingSchems().observe(this, Observer { routingSchemes = it
            updateEnrichedCall()})
        viewModel.getOrgUserList().observe(this, Observer { orgUsers = it
            updateEnrichedCall()})

        // Until this delivers a non-empty list, updateEnrichedCall shows no enriched details.
        cradleFirestore.get().liveConversation.observe(this, Observer { c ->
            conversations = c
            updateEnrichedCall()
        })
    }

    fun showConversation() {

    }

    fun setInboundFrom() {
    }

    /**
     * Back is ignored, so the window closes only through answer, reject or a missed call.
     */
    override fun onBackPressed() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("InBoundActivity onNewIntent $intent extra ${intent.extras}")
        // Same handling as the first launch in onViewInit. Here the callee-name extra is applied
        // after the intent has been handled.
        handleIncomingCallIntent(intent)
        if (intent.hasExtra("INCOMING_CALL_CALLEE_NAME")) {
            val calleeName = intent.getStringExtra("INCOMING_CALL_CALLEE_NAME")
            updateCallerName(calleeName.toString())
        }

        updateEnrichedCall()
    }

    /**
     * Passing zero animation resources suppresses the transition animation on resume, and likewise
     * on pause below.
     */
    override fun onResume() {
        overridePendingTransition(0, 0)
        super.onResume()
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Example: ACTION_INCOMING_CALL with an invite from "+15551234567" sets inboundNumber, shows
     * the number's formatted form and starts no service. ACTION_INCOMING_CALL_MISSED forwards a
     * copy of the intent to the call service and closes the window.
     */
    private fun handleIncomingCallIntent(intent: Intent) {
        logger.debug("InBoundActivity handleIncomingCallIntent $intent extra ${intent.extras}")

        if (intent.hasExtra("INCOMING_CALL_INVITE")) {
            val inboundFromPayload = intent.getParcelableExtra<CallInvite>("INCOMING_CALL_INVITE")

            // A null invite gives "", which fails the phone-number and client checks in
            // updateEnrichedCall.
            inboundNumber = inboundFromPayload?.from ?: ""
            updateCallerName(numberUtils.formatNumberToInternational(inboundNumber).first)
        } else {
            tmpCallSid = if (tmpCallSid == "CA9209f5be1f7763b12b3f1663c269f34a")
                "CA9209f5be1f7763b12b3f1663c269f34a"
            else
                "CA9209f5be1f7763b12b3f1663c269f34a"

            // Ensures the lateinit field is set before updateEnrichedCall or updateCallerName's
            // callers read it.
            if (!::inboundNumber.isInitialized) inboundNumber = ""

        }
        // Every action except ACTION_INCOMING_CALL is forwarded, including an intent that carries
        // no action.
        if (intent.action != "ACTION_INCOMING_CALL") {
            // The copy keeps the action and extras; setClass only changes the target component.
            val bgIntent = Intent(intent)
            if (isSIMInserted(this)) {
                bgIntent.setClass(this, CradleConnectionService::class.java)
            } else {
                bgIntent.setClass(this, TwilioCallService::class.java)
            }

            startService(bgIntent)
        }

        if (intent.action == "ACTION_INCOMING_CALL_MISSED") {
            finishTask()
        }

        // Replaces the activity's intent, so call data is not handled a second time from
        // getIntent.
        setIntent(Intent())
    }

    // Activity Result callback of permission grant.
    fun onPermissionAsking(resultCode: Int, data: Intent?) {
        // Result from the app settings screen. If the microphone is still not granted, the runtime
        // request is shown again.
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_APP_SETTING, resultCode, data)
        if (!isPermissionsOn()) {
            requestPermissions()
        }
    }

    private fun isPermissionsOn(): Boolean {
        return checkPermissionForMicrophone()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the microphone request code with a non-empty result is handled here; any other code
        // goes to the superclass.
        if (requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && permissions.isNotEmpty()) {
            // On grant the permission is re-checked, and asked for again only if it is still
            // missing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!isPermissionsOn()) {
                    requestPermissions()
                }
            } else {
                // On denial the system dialog may no longer appear, so the user is sent to the
                // settings screen with this message.
                val messageId = resources.getString(R.string.cd_error_microphone_permission_needed_setting)
                // permission denied, ask the user to enable it in the settings
                requestPermissionInSetting(messageId)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun printCallStack() {
    }

    // Need to add permission if not request automatically.
    private fun requestPermissions() {
        // Shows the system prompt only when the permission is missing; the answer comes back in
        // onRequestPermissionsResult.
        val hasPermission = checkPermissionForMicrophone()
        if (!hasPermission) {
            requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
        }
    }

    private fun registerReceiver() {
        if (!isReceiverRegistered) {
            logger.debug("InBoundActivity register registerReceiver")
            // Only the missed-call action is received. Because the registration goes through
            // LocalBroadcastManager, only broadcasts sent inside this app process reach it.
            val intentFilter = IntentFilter("ACTION_INCOMING_CALL_MISSED")
            voiceBroadcastReceiver?.let {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        it,
                        intentFilter)
            }
            isReceiverRegistered = true
        }
    }

    /**
     * Called from onDestroy; the flag keeps a second call from unregistering twice.
     */
    private fun unregisterReceiver() {
        if (isReceiverRegistered) {
            logger.debug("InBoundActivity unregisterReceiver")
            voiceBroadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
            isReceiverRegistered = false
        }
    }

    private fun answerCall(callee: String) {
        // Without the microphone an answered call would have no audio, so the permission is
        // requested and the answer is dropped; taps without the permission are filtered out before
        // answerCallSubject takes its one value, so a later tap after granting still answers.
        if (!isPermissionsOn()) {
            requestPermissions()
            return
        }

        logger.debug("InBoundActivity answerCall ACTION_INCOMING_CALL_ANSWER")

        // Uses the same SIM-based choice of service as handleIncomingCallIntent and rejectCall, so
        // answer and reject go to the service that received the forwarded intent.
        val mainForegroundService: Intent = if (isSIMInserted(this)) {
            Intent(this, CradleConnectionService::class.java)
        } else {
            Intent(this, TwilioCallService::class.java)
        }
        mainForegroundService.action = "ACTION_INCOMING_CALL_ANSWER"
        // The extra carries the name enriched_call is showing at the moment of answering.
        mainForegroundService.putExtra("INCOMING_CALL_CALLEE_NAME", enriched_call.name())
        startService(mainForegroundService)
        // The window closes two seconds after the answer command is sent, not right away.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe { finishTask() }
    }

    fun onRejectCallClicked() {
        logger.debug("InBoundActivity onRejectCallClicked ACTION_INCOMING_CALL_REJECT")
        // Pushes the displayed name; the take(1) subscription from onCreate runs rejectCall for
        // the first push only.
        rejectCallSubject.onNext(enriched_call.name())
    }

    fun onAnswerCallClick() {
        logger.debug("InBoundActivity onAnswerCallClick ACTION_INCOMING_CALL_ANSWER")
        // Pushes the displayed name through the permission filter set up in onCreate.
        answerCallSubject.onNext(enriched_call.name())
    }

    private fun rejectCall(callee: String) {
        logger.debug("InBoundActivity rejectCall ACTION_INCOMING_CALL_REJECT")

        val mainForegroundService: Intent = if (isSIMInserted(this)) {
            Intent(this, CradleConnectionService::class.java)
        } else {
            Intent(this, TwilioCallService::class.java)
        }
        // Tells the service that the user rejected the call from this window, then closes the
        // window at once.
        mainForegroundService.action = "ACTION_INCOMING_CALL_LOCAL_REJECT"
        mainForegroundService.putExtra("INCOMING_CALL_CALLEE_NAME", enriched_call.name())
        startService(mainForegroundService)
        finishTask()
    }

    override fun finishTask() {
        // Also removes the task from the recent-apps list.
        super.finishAndRemoveTask()
    }

    /**
     * Unregisters the missed-call receiver and disposes of the answer and reject subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun onHubSpotIconClicked() {
        // Opens the URL in whatever app handles ACTION_VIEW for it; an empty or null URL does
        // nothing.
        if (!crmUrl.isNullOrEmpty()) {
            val defaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(crmUrl))
            startActivity(defaultBrowser)
        }
    }

    /**
     * Reruns in full on every data arrival and every new intent. The lookup runs on Schedulers.io
     * and the view update on the main thread.
     */
    private fun updateEnrichedCall() {
        printCallStack()
        logger.debug("InBoundActivity updateEnrichedCall inboundNumber $inboundNumber")
        // Nothing can be matched without conversations; the observer will call again once they
        // arrive.
        if (conversations == null || conversations?.isEmpty() == true) {
            return
        }

        Single.fromCallable<EnrichInfo?> {
            var connectType: String
            var role: Role? = null
            var routingScheme: RoutingScheme? = null

            var anotherPartyName: String? = null
            var anotherPartyCompany = ""
            var matchCount = 0
            var matchedContactItem: ContactItem? = null

            var member: OrgUser? = null

            // Phone numbers are compared using letters and digits only. For example, "+1 (555)
            // 123-4567" and "15551234567" both reduce to "15551234567" and so match, against
            // either the raw number or the formatted number.
            if (inboundNumber.isPhoneNumber()) {
                conversation = conversations?.firstOrNull { conversation1 ->
                    if (conversation1.otherParty?.number?.filter { it.isLetterOrDigit() } == inboundNumber.filter { it.isLetterOrDigit() })
                        true
                    else
                        conversation1.otherParty?.formattedNumber?.filter { it.isLetterOrDigit()
                        } == inboundNumber.filter { it.isLetterOrDigit() }
                }
            } else if (inboundNumber.isClient()) {
                // Client callers are matched through the org user whose clientId equals the id
                // after "client:". The conversation is then the one whose other party's userId
                // string equals that member's id.
                val formattedInboundName = inboundNumber.removePrefix("client:")
                member = orgUsers?.find {
                    it.clientId == formattedInboundName
                }
                conversation = conversations?.find {
                    it.otherParty?.userId.toString() == member?.id
                }
                conversation?.primaryInfo = member!!.readableName()
            } else {
                conversation = null
            }

            if (conversation != null) {
                // smartConnected takes precedence over transferredIn; when neither is true the
                // type is "normal connect".
                connectType = if (conversation?.route?.smartConnected == true) {
                    "smart"
                } else {
                    if (conversation?.route?.transferredIn == true) {
                        "transferredin"
                    } else {
                        "normal connect"
                    }
                }

                logger.debug("InBoundActivity updateEnrichedCall, conversation: $conversation")
                // Only company, contact and number parties get a role, a routing scheme and a
                // contact search. A team party takes the member's name, which is set only in the
                // client branch. Any other type adds nothing.
                when (conversation?.otherParty?.type) {
                    "company", "contact", "number" -> {
                        // Ids are compared as strings because the route stores them in a different
                        // type.
                        role = roles?.find { role ->
                            role.id == conversation?.route?.roleId?.toString()
                        }
                        routingScheme = routingSchemes?.find { routingScheme ->
                            routingScheme.id == conversation?.route?.routingSchemeId?.toString()
                        }
                        val number = conversation?.otherParty?.formattedNumber
                        if (conversation != null && number != null) {
                            // The pair holds the best matching contact and the number of matches
                            // found.
                            val matchData = homePageInfoService.searchContactByNumberPair(number)
                            conversation?.primaryInfo = matchData.first!!.name
                            anotherPartyCompany = matchData.first!!.company ?: ""
                            matchCount = matchData.second
                            matchedContactItem = matchData.first
                            logger.debug("InBoundActivity updateEnrichedCall, matchCount before $matchCount")
                        }
                    }
                    "team" -> {
                        member?.let { conversation?.primaryInfo = it.readableName() }
                    }
                }
            } else {
                // No matching conversation yields null, and the subscriber below leaves the view
                // unchanged.
                return@fromCallable null
            }
            logger.debug("InBoundActivity updateEnrichedCall, role: $role")
            logger.debug("InBoundActivity updateEnrichedCall, routingScheme $routingScheme")
            logger.debug("InBoundActivity updateEnrichedCall, matchCount end $matchCount")
            // Read after the branches above, so it includes any name they wrote into primaryInfo.
            anotherPartyName = conversation?.primaryInfo

            return@fromCallable EnrichInfo(name = anotherPartyName,
                    company = anotherPartyCompany,
                    connectType = connectType,
                    role = role?.name,
                    routing = routingScheme?.name,
                    matchCount = matchCount,
                    contactItem = matchedContactItem)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    enrichedInfo, _ ->
                    logger.debug("InBoundActivity updateEnrichedCall, subscribe: $enrichedInfo")
                    if (enrichedInfo != null) {
                        // The view is only updated when a name exists. It shows the first
                        // non-blank of that name and inboundNumber, with the formatted number as
                        // the contact number.
                        enrichedInfo.name?.let {
                            val formatNumber = numberUtils.formatNumberToInternational(inboundNumber)
                            val name = formatNumber.first
                            enriched_call.updateEnrichedCallInfo(name = listOf(it, inboundNumber).firstOrNull { d -> !d.isNullOrBlank() },
                                    company = enrichedInfo.company,
                                    role = enrichedInfo.role,
                                    connectType = enrichedInfo.connectType,
                                    routing = enrichedInfo.routing,
                                    matchContact = enrichedInfo.matchCount, contactNumber = name)
                            enriched_call.visibility = View.VISIBLE
                        }

                        // A contact with a CRM URL is shown directly; otherwise the presenter is
                        // asked to match the number.
                        if (!enrichedInfo.contactItem?.crmURL.isNullOrEmpty()) {
                            contactLoaded(enrichedInfo.contactItem)
                        } else {
                            inboundPresenter.matchContact(inboundNumber)
                        }
                    }
                }
    }

    @SuppressLint("CheckResult")
    private fun updateCallerName(name: String) {
        // Blank names are ignored. Otherwise the raw name is shown at once, and a matched name
        // found on the IO thread replaces it only when that match is not blank.
        if (name.isNotBlank()) {
            logger.debug("InBoundActivity updateCallerName $name")
            enriched_call.updateEnrichedCallInfo(name = name)
            // The match uses the org users loaded so far, which is an empty list before the
            // observer delivers, and no contact items.
            Single.fromCallable { name.matchNameDoAfterSuccess(
                    contactItems = emptyList(),
                    orgUsers = orgUsers.orEmpty(),
                    homePageInfoService = homePageInfoService){ str -> numberUtils.formatNumberToInternational(str) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        matchedName, _ ->
                        logger.debug("InBoundActivity updateCallerName found name $matchedName")
                        if (!matchedName.isNullOrBlank()) {
                            enriched_call.updateEnrichedCallInfo(name = matchedName)
                        }
                    }
        }
    }

    override fun contactLoaded(contact: ContactItem?) {
        // The CRM icon depends on the URL prefix, and crmUrl is only stored for the two recognised
        // prefixes. Any other URL, or no contact, hides the icon.
        if (contact != null && !contact.crmURL.isNullOrEmpty()) {
            if (contact.provideCRMURL()!!.startsWith("https://app.hubspot.com")) {
                enriched_call.showHubSpotView()
                this.crmUrl = contact.crmURL
            } else if (contact.provideCRMURL()!!.startsWith("https://go.xero.com")) {
                enriched_call.showXeroView()
                this.crmUrl = contact.crmURL
            } else {
                enriched_call.hideHubSpotView()
            }
        } else {
            enriched_call.hideHubSpotView()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops keeping the screen on once the window is no longer visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private inner class VoiceBroadcastReceiver : BroadcastReceiver() {
        /**
         * On a missed-call broadcast the intent is forwarded to the call service by
         * handleIncomingCallIntent, and the window is then closed.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_INCOMING_CALL_MISSED") {
                logger.debug("InBoundActivity ${this@InBoundActivity} ACTION_INCOMING_CALL_MISSED")
                // handle the missed call by finish this activity
                handleIncomingCallIntent(intent)
                finishTask()
            }
        }
    }
}
