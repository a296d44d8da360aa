package cradle.android.io.cradle.manager

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import com.google.gson.JsonObject
import com.twilio.voice.CallInvite
import com.twilio.voice.RegistrationException
import com.twilio.voice.UnregistrationListener
import cradle.android.io.cradle.adapter.ActiveCallInviteAdapter
import cradle.android.io.cradle.adapter.CallAdapter
import cradle.android.io.cradle.adapter.TwilioAPIAdapter
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.service.CallOnHoldFailEventMsg
import cradle.android.io.cradle.service.CallOnHoldSuccessEventMsg
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.e
import dagger.Lazy
import org.greenrobot.eventbus.EventBus
import javax.inject.Singleton

/**
 * App-wide call state: the Twilio push registration, the sids of the current and recent calls,
 * the pending invite, the queue a held call waits in, and the backend hold/transfer requests.
 */
@Singleton
class CallManager(private val application: Application, private val twilioAPIAdapter: TwilioAPIAdapter) {

    var activeCallSid: String? = null
    var lastActiveCallSid: String? = null
    var lastRejectedCallSid: String? = null
    var latestInviteCall: CallInvite? = null

    // Kotlin callers use both the property and getLastMissedCallSid(), so the property getter
    // gets another JVM name.
    @get:JvmName("lastMissedCallSidValue")
    var lastMissedCallSid: String? = null

    /**
     * Queue the held caller waits in during a warm transfer; blank when no call is on hold.
     */
    @get:JvmName("activeQueueNameField")
    val activeQueueName = ObservableField<String>("")

    /**
     * Attributes of the last completed call, sent to the backend when the call is rated.
     */
    val lastCallParameter: MutableMap<String, Any> = mutableMapOf()

    /**
     * Set by the call services once injected; the hold and transfer requests need its
     * Authorization header.
     */
    var oAuthManager: Lazy<OAuthManager>? = null

    // 2 = connected, 3 = hung up.
    private var callStatus = 0

    fun getActiveQueueName(): ObservableField<String> = activeQueueName

    fun getLastMissedCallSid(): String? = lastMissedCallSid

    fun getCallStatus(): Int = callStatus

    fun setCallStatus(status: Int) {
        callStatus = status
    }

    fun registerTwilio(twilioToken: String, fcmToken: String) {
        d("CallManager registerTwilio")
        twilioAPIAdapter.register(application, twilioToken, fcmToken, object : TwilioAPIAdapter.TwilioAPIRegisterListener {
            override fun onRegistered(s: String, s1: String) {
                d("CallManager registered to Twilio")
            }

            override fun onError(e: RegistrationException, s: String, s1: String) {
                d("CallManager Twilio registration error ${e.errorCode} ${e.message}")
                EventBus.getDefault().post(TwilioRegisterErrorMsg(e.message ?: ""))
            }
        })
    }

    fun unregisterTwilio(token: String, fcmToken: String) {
        twilioAPIAdapter.unregister(application, token, fcmToken, object : UnregistrationListener {
            override fun onUnregistered(accessToken: String?, fcmToken: String?) {
                d("CallManager unregistered from Twilio")
            }

            override fun onError(registrationException: RegistrationException, accessToken: String?, fcmToken: String?) {
                e(registrationException)
            }
        })
    }

    fun makeVoiceCall(context: Context, accessToken: String, params: Map<String, String>,
                      listener: TwilioAPIAdapter.TwilioAPIConnectListener): CallAdapter {
        return twilioAPIAdapter.makeVoiceCall(context, accessToken, params, listener)
    }

    fun accept(callInvite: CallInvite?, context: Context, listener: TwilioAPIAdapter.TwilioAPIConnectListener): CallAdapter? {
        return twilioAPIAdapter.accept(ActiveCallInviteAdapter(callInvite), context, listener)
    }

    fun reject(callInvite: CallInvite?, context: Context, listener: TwilioAPIAdapter.TwilioAPIConnectListener) {
        twilioAPIAdapter.reject(ActiveCallInviteAdapter(callInvite), context, listener)
    }

    /**
     * Parks the other party of the active call in a queue; the queue name comes back from the
     * backend.
     */
    fun onHoldActivityCall() {
        val callSid = activeCallSid ?: ""
        CradleApplication.get().appComponent.twilioAPIService()
                .onHoldCall(authentication(), callSid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val queueName = response.body()?.queueName
                    if (response.isSuccessful && !queueName.isNullOrBlank()) {
                        activeQueueName.set(queueName)
                        EventBus.getDefault().post(CallOnHoldSuccessEventMsg())
                    } else {
                        EventBus.getDefault().post(CallOnHoldFailEventMsg(Exception("hold $callSid failed: ${response.code()}")))
                    }
                }, { error ->
                    EventBus.getDefault().post(CallOnHoldFailEventMsg(error))
                })
    }

    /**
     * Hands the held caller over to the client reached by the active (consulting) call.
     */
    fun onHoldTransfer(clientId: String) {
        val callSid = activeCallSid ?: ""
        val param = hashMapOf("clientId" to clientId, "queueName" to (activeQueueName.get() ?: ""))
        CradleApplication.get().appComponent.twilioAPIService()
                .reconnectCall(authentication(), callSid, param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        activeQueueName.set("")
                    } else {
                        EventBus.getDefault().post(CallOnHoldFailEventMsg(Exception("transfer $callSid failed: ${response.code()}")))
                    }
                }, { error ->
                    EventBus.getDefault().post(CallOnHoldFailEventMsg(error))
                })
    }

    /**
     * Transfers the other party of the active call straight to the client.
     */
    fun onOnColdTransfer(clientId: String) {
        val callSid = activeCallSid ?: ""
        val param = hashMapOf("clientId" to clientId)
        CradleApplication.get().appComponent.twilioAPIService()
                .blindTransfer(authentication(), callSid, param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        EventBus.getDefault().post(CallOnHoldFailEventMsg(Exception("transfer $callSid failed: ${response.code()}")))
                    }
                }, { error ->
                    EventBus.getDefault().post(CallOnHoldFailEventMsg(error))
                })
    }

    /**
     * Sends the attributes kept for the last call, its rating among them, to the backend for the
     * call named by their callSid.
     */
    fun postLastCallParameter(body: JsonObject) {
        val callSid = lastCallParameter["callSid"]?.toString() ?: ""
        io.reactivex.Single.fromCallable { authentication() }
                .flatMap { CradleApplication.get().appComponent.twilioAPIService()
                        .clientAttribute(it, oAuthManager?.get()?.orgId() ?: "", callSid, body) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ }, { error -> e(error) })
    }

    private fun authentication(): String = oAuthManager?.get()?.authentication() ?: ""
}
