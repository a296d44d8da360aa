/*
 * Receives Firebase data messages, hands them to Twilio Voice's handleMessage, and turns call
 * invites and cancellations into intents for a call service. onCreate injects the dependencies and
 * subscribes processCallMessage to a BehaviorSubject. The Twilio callbacks push IncomingCallInfo
 * items into that subject, and processCallMessage sends them on to ringing or to missed-call
 * handling by type. The CallManager fields activeCallSid, lastActiveCallSid, lastRejectedCallSid
 * and latestInviteCall decide which invites ring, which are rejected and which cancels are
 * dropped. Intents go to CradleConnectionService when a SIM is inserted and to TwilioCallService
 * otherwise, and onNewToken stores the token and enqueues RegistrationIntentService.
 */
package cradle.android.io.cradle.service.pushnotification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.ServiceModule
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.service.CradleConnectionService
import cradle.android.io.cradle.service.TwilioCallService
import cradle.android.io.cradle.ui.home.MainActivity_
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.utils.isSIMInserted
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.protocol.User

import javax.inject.Inject
import javax.inject.Provider

import org.jetbrains.anko.telecomManager

class FCMCallListenerService : FirebaseMessagingService(), CDAppLogger.TagHelper {

    /**
     * Resolved through get() at each use, not at injection time; onMessageReceived reads it only
     * after a data payload arrives.
     */
    @Inject
    lateinit var oauthManager: Provider<OAuthManager>

    @Inject
    lateinit var logger: CDAppLogger

    /**
     * Holds the "fcm_token" written by onNewToken and the "CRADLE_TRANSFER_PHONE" value; when that
     * value is non-empty, ringCallService starts no call service.
     */
    @Inject
    lateinit var encryptedPreferences: com.pddstudio.preferences.encrypted.EncryptedPreferences

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    @Inject
    lateinit var numberUtils: NumberUtils

    /**
     * Read and written through get() on every access in the invite and cancel callbacks; the sid
     * fields on it carry state between separate push messages.
     */
    @Inject
    lateinit var callManager:Provider<CallManager>

    /**
     * Assigned in onCreate, so the notification helpers work only after onCreate has run.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Holds the subject subscription created in onCreate.
     */
    private lateinit var subscription: Disposable

    /**
     * No scheduler is applied, so onNext runs processCallMessage synchronously on the thread that
     * emits. Because the subscription is made in onCreate before any message arrives, each emitted
     * item is processed once.
     */
    private val callMessageSubject: io.reactivex.subjects.BehaviorSubject<IncomingCallInfo> = io.reactivex.subjects.BehaviorSubject.create()


    /**
     * Fixed id; incoming calls use their own per-call ids, so this value is not used in the
     * shown code.
     */
    private val incomingCallNotiId = 20000
    /**
     * Every missed-call notification uses this one id, so a newer missed call replaces the earlier
     * one instead of stacking.
     */
    private val incomingMissedNotiId = 30000

    /**
     * Posts the missed-call notification on channel "CRADLE_NOTFI_CHANNEL_ID", with the caller
     * text in the body. Tapping it fires pendingIntent and dismisses the notification.
     */
    private fun assembleMissedNotification(pendingIntent: PendingIntent, fromWithName: String): Unit {


        val notificationBuilder = NotificationCompat.Builder(this, "CRADLE_NOTFI_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_phone_missed_black_24dp)
                .setContentTitle(getString(R.string.cd_app_name))
                .setContentText(resources.getString(R.string.cd_missed_call_from, fromWithName))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle())
                .setDefaults(Notification.DEFAULT_ALL)


        // Picks the priority constant by API level: N and above pass the NotificationManager
        // importance constant, older versions the Notification priority constant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        } else {
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
        }

        val notification = notificationBuilder.build()
        notificationManager.notify(incomingMissedNotiId, notification)
    }


    /**
     * Sends ACTION_INCOMING_CALL_MISSED with the same extras keys that ringCallService uses. The
     * receiving service gets the same notification id, the callSid hash, that it was given when
     * the call rang.
     */
    private fun cancelCallService(cancelIncomingCallInvite: CancelledCallInvite, notiId: Int, from: String) {

        val cancelIntent = if (isSIMInserted(this@FCMCallListenerService)) {
            Intent(this@FCMCallListenerService, CradleConnectionService::class.java)
        } else {
            Intent(this@FCMCallListenerService, TwilioCallService::class.java)
        }
        cancelIntent.apply {
            action = "ACTION_INCOMING_CALL_MISSED"
            putExtra("INCOMING_CALL_NOTIFICATION_ID", notiId)
            putExtra("INCOMING_CALL_CALLEE_NAME", from)
            putExtra("INCOMING_CALL_INVITE", cancelIncomingCallInvite)
        }
        logger.debug("FCMCallListenerService cancelCallService ${cancelIntent} extra ${cancelIntent.extras}")
        startService(cancelIntent)
    }

    /**
     * Only logs and hands off to ringCallService; all filtering of invites has already happened in
     * onCallInvite.
     */
    private fun handleCallMessage(callInvite: CallInvite, callNotiId: Int, from: String): Unit {
        logger.debug("FCMCallListenerService handleCallMessage")
        ringCallService(callInvite, callNotiId,from)

    }

    private fun handleCancelMessage(cancelIncomingCallInvite: CancelledCallInvite, notiId: Int,from:String):Unit {
        logger.debug("""FCMCallListenerService handleCancelMessage: ${cancelIncomingCallInvite} ${notiId} ${from}""")
        // notiId is callSid.hashCode(), the same id passed when this call rang, so this removes
        // that call's notification before the missed-call one is posted.
        notificationManager.cancel(notiId)
        cancelCallService(cancelIncomingCallInvite, notiId,from)
        // Request code 0 plus FLAG_UPDATE_CURRENT means every missed-call tap reuses one
        // PendingIntent for MainActivity_. FLAG_IMMUTABLE supplies the mutability flag that
        // Android 12 and later require.
        assembleMissedNotification(PendingIntent.getActivity(this, 0, Intent(this, MainActivity_::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE), from)
    }

    /**
     * Resolves the caller's display name off the main thread with matchNameDoAfterSuccess. On the
     * main thread it then sends ACTION_INCOMING_CALL_GSM_REJECT with that name and
     * INCOME_CALL_HIDE_NOTI set to false, and posts a missed-call notification.
     */
    private fun handleGSMRejectMessage(callInvite: CallInvite, callNotiId: Int, from: String) {

        val intent = Intent(this, MainActivity_::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

          // newThread() starts a fresh thread for this lookup, and observeOn moves the result back
          // to the main thread before startService and notify run.
          Single.fromCallable {
              from.matchNameDoAfterSuccess(listOf(), listOf(), homePageInfoService, numberUtils::formatNumberToInternational)
          } .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .subscribe { matchedToName, exp ->

                      val intent = if (isSIMInserted(this@FCMCallListenerService)) {
                          Intent(this@FCMCallListenerService, CradleConnectionService::class.java)
                      } else {
                          Intent(this@FCMCallListenerService, TwilioCallService::class.java)
                      }
                      intent.apply {
                          action = "ACTION_INCOMING_CALL_GSM_REJECT"
                          putExtra("INCOMING_CALL_NOTIFICATION_ID", callNotiId)
                          putExtra("INCOMING_CALL_CALLEE_NAME", matchedToName)
                          putExtra("INCOMING_CALL_INVITE", callInvite)
                          putExtra("INCOME_CALL_HIDE_NOTI", false)
                      }
                      startService(intent)


                      assembleMissedNotification(pendingIntent,matchedToName)
                  }
    }

    /**
     * The !! operators depend on the emit sites in onMessageReceived: "ACTION_INCOMING_CALL" items
     * are built with callInvite and "ACTION_INCOMING_CALL_MISSED" items with cancelInvite. Any
     * other type is only logged as an exception.
     */
    private fun processCallMessage(callMessage: IncomingCallInfo) {
        logger.debug("FCMCallListenerService processCallMessage ${callMessage}")
        when (callMessage.type) {
            "ACTION_INCOMING_CALL" -> {
                handleCallMessage(callMessage.callInvite!!, callMessage.notificationId, callMessage.from)
            }
            "ACTION_INCOMING_CALL_MISSED" -> {
                handleCancelMessage(callMessage.cancelInvite!!,callMessage.notificationId,callMessage.from)
            }
            else -> {
                logger.exception(Exception("FCMCallListenerService processCallMessage wrong type: ${callMessage.type}"))

            }
        }
    }

    /**
     * Returns without starting a service when RECORD_AUDIO is not granted or a transfer phone is
     * stored; the invite is neither rung nor rejected here. latestInviteCall was already set by
     * the caller and stays set until a cancel for that sid clears it.
     */
    private fun ringCallService(callInvite: CallInvite, notificationId: Int,from: String): Unit {


        if (ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (!TextUtils.isEmpty(encryptedPreferences.getString("CRADLE_TRANSFER_PHONE", ""))) {
            return
        }


        // isSIMInserted is checked again at send time, so the target service follows the SIM state
        // at that moment.
        val intent = if (isSIMInserted(this)) {
            Intent(this, CradleConnectionService::class.java)
        } else {
            Intent(this, TwilioCallService::class.java)
        }
        intent.apply {
            action = "ACTION_INCOMING_CALL"
            putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
            putExtra("INCOMING_CALL_CALLEE_NAME", from)
            putExtra("INCOMING_CALL_INVITE", callInvite)
        }
        logger.debug("FCMCallListenerService ringCallService ${intent} extra ${intent.extras}")

        startService(intent)
    }


    /**
     * Injection must come before the subscription, because processCallMessage and its helpers use
     * logger, notificationManager and the injected services.
     */
    override fun onCreate() {
        super.onCreate()
        // Builds a subcomponent with ServiceModule(this) and fills the @Inject fields of this
        // service.
        CradleApplication.get().appComponent.plus(ServiceModule(this)).inject(this@FCMCallListenerService)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        subscription = callMessageSubject.subscribe { callMessage: IncomingCallInfo ->
            processCallMessage(callMessage)
            logger.debug("FCMCallListenerService subscribe processed CallMessage ${callMessage}")
        }

    }


    /**
     * Runs only for messages with a data payload and a signed-in user. Twilio's handleMessage
     * parses the data and calls back onCallInvite or onCancelledCallInvite; each callback checks
     * CallManager state and then emits into callMessageSubject.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        logger.debug("FCMCallListenerService onMessageReceived for FCM")
        logger.debug("FCMCallListenerService remote message${remoteMessage}")
        logger.debug("FCMCallListenerService remote message priority ${remoteMessage.priority} notification ${remoteMessage.notification} originalPriority ${remoteMessage.originalPriority}" +
                "sentTime  ${remoteMessage.sentTime} ${remoteMessage.ttl}")
        logger.debug("FCMCallListenerService Bundle data: ${remoteMessage.data}")
        logger.debug("FCMCallListenerService From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {

            // With no signed-in user the message is dropped after an exception is logged, so no
            // call state changes.
            if (!oauthManager.get().isUserExist()) {
                logger.exception(Exception("FCMCallListenerService onMessageReceived no user exist, but still get incoming notification"))
                return
            }

            // Sets the Sentry user from the OAuth email, so events reported after this point carry
            // it.
            val user = User()
            user.setEmail(oauthManager.get().email())
            Sentry.setUser(user)
            // Warn when the notification was sent more than a minute ago
            try {
                val now = TimeUtil.nowMillis()
                // Delay is measured from the sender's sentTime. Example: sentTime 1_000 and now
                // 95_000 gives 94_000 ms, which is over 60_000, so the log says "94 seconds ago"
                // (integer division by 1000).
                if (now -remoteMessage.sentTime > 60_000) {
                    logger.warning("FCMCallListenerService onMessageReceived  notification ${(now - remoteMessage.sentTime) / 1000} seconds ago: " +
                            " priority ${remoteMessage.priority} notification ${remoteMessage.notification} originalPriority ${remoteMessage.originalPriority}" +
                            "sentTime  ${remoteMessage.sentTime} ${remoteMessage.ttl/1000} ")
                }

            }catch (e:Exception) {
                logger.exception(Exception("FCMCallListenerService TrueTimeRx section get ${ e.localizedMessage}"))
            }

            // Only IllegalArgumentException is caught here and logged; other exceptions from
            // handleMessage or the callbacks are not caught by this block.
            try {
                val data = remoteMessage.getData()
                // Wall-clock millis truncated to Int; the value wraps and can be negative, and it
                // is only logged. Ring and missed-call messages use an id derived from the call
                // sid, so both refer to the same notification.
                val notiId = System.currentTimeMillis().toInt()
                // Check if the FCM message is from Twilio
                if (!Voice.handleMessage(
                        applicationContext, data, object : MessageListener {

                    // Filters each invite against call state. It may drop it as stale, ring it,
                    // reject it because a call is active or another invite is pending, or drop it
                    // because it was already rejected.
                    override fun onCallInvite(callInvite: CallInvite) {

                        // Uses the same 60-second limit as the warning above, but here the invite
                        // is dropped outright. Example: sent 61 s ago gives 61_000 > 60_000, so
                        // nothing rings, no reject is sent and nothing is emitted.
                        if(TimeUtil.nowMillis() -remoteMessage.sentTime>60000) {
                            logger.warning("FCMCallListenerService onMessageReceived  notification " +
                                    "for callsid ${callInvite.callSid} is ignored " )
                            logger.exception(Exception("FCMCallListenerService onMessageReceived  notification " +
                                    "for call is expired "))
                            return
                        }

                        logger.debug("FCMCallListenerService onCallInvite ${callInvite} current call sid ${callManager.get().activeCallSid} and lastactiviteCallSid " +
                                "${callManager.get().lastActiveCallSid}, incoming callsid ${callInvite.callSid} call manager: ${callManager.get()}")
                        // Rings only when no call is active and the invite is not the last
                        // connected call. Otherwise the else branch rejects it and records its
                        // sid.
                        if (callManager.get().activeCallSid.isNullOrBlank()
                                && callManager.get().lastActiveCallSid != callInvite.callSid) {

                            logger.debug("FCMCallListenerService onCallInvite after activecallsid")

                            // A sid that was rejected earlier is dropped once and the marker is
                            // cleared, so a later repeat of that sid would be handled again.
                            if(callManager.get().lastRejectedCallSid == callInvite.callSid ) {
                                logger.debug("FCMCallListenerService Rejected sid ${callManager.get().lastRejectedCallSid} comes again as cancelled")
                                callManager.get().lastRejectedCallSid = ""
                                return
                            }

                            logger.debug("FCMCallListenerService onCallInvite after rejectedcall")
                            // Allows one pending invite at a time. Example: invite A is pending
                            // and B arrives, so B is rejected and lastRejectedCallSid becomes B;
                            // B's later cancel is then swallowed at the lastRejectedCallSid check
                            // instead of showing a missed call.
                            if(callManager.get().latestInviteCall != null &&  callManager.get().latestInviteCall?.callSid !=callInvite.callSid ) {
                                logger.debug("FCMCallListenerService already a incoming call ${callManager.get().latestInviteCall}, cancel later call ${callInvite.callSid}")
                                logger.exception(RejectCradleException("FCMCallListenerService onMessageReceived " +
                                        "already a incoming call ${callManager.get().latestInviteCall}, cancel later call ${callInvite.callSid}"))
                                // Recorded before reject() so the cancel that follows the
                                // rejection can be matched and ignored.
                                callManager.get().lastRejectedCallSid = callInvite.callSid

                                    callInvite.reject(applicationContext)
                                return
                            }




                                logger.debug("FCMCallListenerService onCallInvite after lastestInviteCall")
                            val messageType = data.get("twi_message_type")
                            logger.debug("FCMCallListenerService messageType:" + messageType + ", notiid:" + notiId +  ", callInvite.from: "+callInvite.from +" from: "+data.get("twi_from"))

                                // Queries the in-call state; the result is not used further
                                try {
                                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_NUMBERS)
                                            == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        val telecomManager = this@FCMCallListenerService.telecomManager
                                        telecomManager.isInCall

                                    }
                                } catch (e:Exception) {
                                    logger.exception(Exception("FCMCallListenerService READ_PHONE_NUMBERS onCallInvite incall ${e.localizedMessage}"))
                                }
                                try {
                                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE)
                                            == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        val telecomManager = this@FCMCallListenerService.telecomManager
                                        telecomManager.isInCall

                                    }
                                } catch (e:Exception) {
                                    logger.exception(Exception("FCMCallListenerService onCallInvite incall ${e.localizedMessage}"))
                                }
                                logger.debug("FCMCallListenerService onCallInvite after telecomManager.isInCall")
                                // Set before emitting, so the next invite that arrives sees this
                                // one as pending and is turned away by the check above.
                                callManager.get().latestInviteCall = callInvite
                                // Uses callSid.hashCode() as the notification id so the matching
                                // cancel computes the same id; the caller comes from "twi_from",
                                // or an empty string when that key is missing.
                                callMessageSubject.onNext(IncomingCallInfo("ACTION_INCOMING_CALL", callInvite, notificationId = callInvite.callSid.hashCode(), from = data.get("twi_from").orEmpty()))
                                logger.debug("FCMCallListenerService onCallInvite after process")

                            // Records a Sentry breadcrumb with the sender and sentTime of a rung
                            // invite.
                            val breadcrumb = Breadcrumb().apply {
                                category = "Notification"
                                message = "FCMCallListenerService ${remoteMessage.getFrom()} at ${remoteMessage.sentTime}"

                            }
                            Sentry.addBreadcrumb(breadcrumb)
                        } else {
                            val messageType = data.get("twi_message_type")
                            logger.warning("FCMCallListenerService onMessageReceived  current active callsid is not null ${callManager.get().activeCallSid} or last active call sid ${callManager.get().lastActiveCallSid}== this call sid, " +
                                " it means a call is going or this is another action of last connected call, message type: $messageType, ${callInvite.callSid}")
                            logger.exception(RejectCradleException("FCMCallListenerService onMessageReceived  current active callsid is not null ${callManager.get().activeCallSid} or last active call sid ${callManager.get().lastActiveCallSid}== this call sid, " +
                                " it means a call is going or this is another action of last connected call, message type: $messageType, ${callInvite.callSid}"))
                            // Stored so the cancel this call produces later is ignored instead of
                            // turning into a missed-call notification.
                            callManager.get().lastRejectedCallSid = callInvite.callSid


                            callInvite.reject(applicationContext)
                        }

                    }

                    // Turns a Twilio cancel into a missed-call item unless the call was already
                    // answered or was rejected by this service.
                    override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?) {


                        // A cancel for the pending invite clears it, even when the cancel is then
                        // ignored below, so a new invite can ring afterwards.
                        if (callManager.get().latestInviteCall?.callSid == cancelledCallInvite.callSid) {
                            callManager.get().latestInviteCall = null
                        }
                        // The call was answered, so its cancel is ignored; latestInviteCall has
                        // already been cleared above.
                        if(callManager.get().activeCallSid  == cancelledCallInvite.callSid){
                            logger.warning("FCMCallListenerService onCancelledCallInvite cancel arrived after answer call, ignore")
                            return
                        }
                        // A cancel for a sid this service rejected consumes the marker and
                        // produces no missed-call notification.
                        if(callManager.get().lastRejectedCallSid == cancelledCallInvite.callSid ) {
                            logger.warning("FCMCallListenerService onCancelledCallInvite Rejected sid ${callManager.get().lastRejectedCallSid} comes again as cancelled")
                            callManager.get().lastRejectedCallSid = ""
                            return
                        }



                            // Recorded before emitting, and the emit runs handleCancelMessage
                            // synchronously on this thread.
                            callManager.get().lastMissedCallSid = cancelledCallInvite.callSid
                        callMessageSubject.onNext(
                                IncomingCallInfo("ACTION_INCOMING_CALL_MISSED",
                                        cancelInvite = cancelledCallInvite, notificationId = cancelledCallInvite.callSid.hashCode(), from = data.get("twi_from").orEmpty()))


                    }
                })) {


                    // The message was not sent from Twilio
                    logger.exception(Exception("FCMCallListenerService get non twilio notification"))
                }
            } catch (e: IllegalArgumentException) {

                logger.exception(Exception("Voice.handleMessage FCMCallListenerService get exception ${e.localizedMessage}"))
            }
        }


    }


    /**
     * Called when FCM token is created (or refreshed).
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // commit() writes synchronously, so the token is stored before the registration work is
        // enqueued.
        encryptedPreferences.edit().putString("fcm_token", token).commit()
        logger.debug("FCMCallListenerService onNewToken")

        // Re-register for notification...
        try {
            // Job id 0 is the fixed id for RegistrationIntentService work; JobIntentService needs
            // the same id on every enqueue for one class.
            JobIntentService.enqueueWork(this, RegistrationIntentService::class.java, 0, Intent(this, RegistrationIntentService::class.java))
        }catch (e:Exception) {
            logger.exception(Exception("FCMCallListenerService onNewToken get exception ${e.localizedMessage}"))
        }
    }


    /**
     * The logging tag is this instance's toString().
     */
    override fun provideTag(): String = this.toString()

}
