/*
 * Presenter for the in-call screen: it turns call events posted on an EventBus into calls on
 * InCallView, and passes user actions (dialing, hold, transfer, back to queue) to
 * CallingNumberInteractor and CallManager. onInit must run before hangupCall or onDestroy, because
 * both read the lateinit subscription it creates. makeCall only pushes a CallingInfoItem into a
 * subject, and the chain built in onInit debounces it and dials the first item that settles.
 * matchContact looks the contact up locally and falls back to a HubSpot lookup. onDestroy
 * unregisters from the bus and clears its sticky events.
 */
package cradle.android.io.cradle.ui.incall

import android.content.Context

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.interactor.CallingNumberInteractor
import cradle.android.io.cradle.manager.CallManager
import cradle.android.io.cradle.service.CallAnswerEvenStickyMsg
import cradle.android.io.cradle.service.CallEndedEventMsg
import cradle.android.io.cradle.service.CallHangupEventMsg
import cradle.android.io.cradle.service.CallMissedConnectingEventStickyMsg
import cradle.android.io.cradle.service.CallNoAnswerEventMsg
import cradle.android.io.cradle.service.CallOnHoldClientCallAnsweredMsg
import cradle.android.io.cradle.service.CallOnHoldCompletedEventMsg
import cradle.android.io.cradle.service.CallOnHoldFailEventMsg
import cradle.android.io.cradle.service.CallOnHoldSuccessEventMsg
import cradle.android.io.cradle.service.CallServiceFailureStickyMsg
import cradle.android.io.cradle.service.CallTimeoutEventMsg
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.e

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class InCallPresenter @Inject constructor(
    private val callingNumberInteractor: dagger.Lazy<CallingNumberInteractor>,
    private val context: Context,
    private val appLogger: CDAppLogger,
    private val callManager: dagger.Lazy<CallManager>,
    private val eventBus: EventBus,
    private val homePageInfoService: HomePageInfoService
) : IScreenPresenter<InCallView>(), CDAppLogger.TagHelper {

    /**
     * Assigned only in onInit, so reading it earlier throws UninitializedPropertyAccessException;
     * disposing it cancels a dial still waiting in the debounce window.
     */
    private lateinit var subscription: Disposable
    /**
     * A BehaviorSubject replays its latest item to a new subscriber, so an item pushed before
     * onInit subscribes still reaches the debounce chain.
     */
    private val callingSubject = BehaviorSubject.create<CallingInfoItem>()

    /**
     * Nothing is dialed here: if items arrive at 0 ms and 300 ms, only the 300 ms one is dialed,
     * at about 800 ms, and take(1) ignores every later call.
     */
    fun makeCall(callingInfo: CallingInfoItem) {
        appLogger.debug("${this.toString()} make call and waiting$callingInfo")
        callingSubject.onNext(callingInfo)
    }

    /**
     * Only stops a dial still inside the debounce window; this method does not end a call that was
     * already placed.
     */
    fun hangupCall() {
        if (!subscription.isDisposed) subscription.dispose()
    }

    /**
     * Hangup and timeout events both reach the view as onCallHangUp(null).
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallHangupEventMsg(msg: CallHangupEventMsg) {
        appLogger.debug(" CallHangupEventMsg $msg")
        view.onCallHangUp(null)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEndedEventMsg(msg: CallEndedEventMsg) {
        appLogger.debug(" CallEndedEventMsg $msg")
        view.onCallEnded()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallNoAnswerEventMsg(msg: CallNoAnswerEventMsg) {
        appLogger.debug(" CallNoAnswerEventMsg $msg")
        view.onNoAnswer(null)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallTimeoutEventMsg(msg: CallTimeoutEventMsg) {
        appLogger.debug(" CallTimeoutEventMsg $msg")
        view.onCallHangUp(null)
    }

    /**
     * Being sticky, this is delivered on register even if it was posted before the screen existed;
     * removing it afterwards stops a later presenter from receiving it again.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCallAnswerEvenStickytMsg(msg: CallAnswerEvenStickyMsg) {
        appLogger.debug("onTwilioAnswerEventMsg $msg")
        view.inCallConnected(msg.elapsedRealTime, msg.from, msg.call)
        eventBus.removeStickyEvent(msg)
    }

    /**
     * A local contact whose crmURL starts with the HubSpot app prefix is shown at once; a missing
     * contact, an empty URL or any other URL leads to a HubSpot lookup, and only its first result
     * is shown. In RxJava 2 a null from fromCallable or a null formattedNumber becomes an error,
     * and that error also ends in the HubSpot lookup through doOnError. The final empty subscribe
     * only starts the chain.
     */
    fun matchContact(formattedNumber: String?) {
        Single.fromCallable {
            homePageInfoService.searchContactByNumber(formattedNumber!!)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess {
                // Without a HubSpot CRM link on the local contact, look the number up in HubSpot.
                if (it == null || it.crmURL.isNullOrEmpty() || !it.crmURL!!.startsWith("https://app.hubspot.com")) {
                    Single.fromCallable { homePageInfoService.getContactItemForHubSpot(formattedNumber!!) }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { contacts, error ->
                            if (error != null) {
                                // On error, contacts is null, which is why it is read with a safe
                                // call.
                                e(Exception("DialerPresenter searchDisposable ${contacts?.size} ${error.localizedMessage}"))
                            } else {
                                if (contacts.isNotEmpty()) {
                                    view.contactLoaded(contacts.first())
                                }
                            }
                        }
                } else {
                    view.contactLoaded(it)
                }
            }.doOnError {
                Single.fromCallable { homePageInfoService.getContactItemForHubSpot(formattedNumber!!) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { contacts, error ->
                        if (error != null) {
                            e(Exception("DialerPresenter searchDisposable ${contacts?.size} ${error.localizedMessage}"))
                        } else {
                            if (contacts.isNotEmpty()) {
                                view.contactLoaded(contacts.first())
                            }
                        }
                    }
            }.subscribe { _, _ ->

            }
    }

    /**
     * Only consumes the sticky event so that it is not delivered again; the view is not updated.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCallMissedConnectingEventMsg(msg: CallMissedConnectingEventStickyMsg) {
        appLogger.debug(" CallMissedConnectingEventStickyMsg $msg")
        eventBus.removeStickyEvent(msg)
    }

    /**
     * Logs only; the view is not told about this event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOnHoldClientCallAnsweredMsg(msg: CallOnHoldClientCallAnsweredMsg) {
        appLogger.debug("onTwilioAnswerEventMsg $msg")
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOnHoldCompletedEventMsg(msg: CallOnHoldCompletedEventMsg) {
        appLogger.debug(" CallOnHoldCompletedEventMsg $msg")
        view.clickBackToQueueCall()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOnHoldSuccessEventMsg(msg: CallOnHoldSuccessEventMsg) {
        appLogger.debug(" CallOnHoldSuccessEventMsg $msg")
        view.continueClientCall()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOnHoldFailEventMsg(msg: CallOnHoldFailEventMsg) {
        appLogger.debug(" CallOnHoldFailEventMsg $msg")
        view.onOnHoldFail(msg.exception)
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCallServiceFailure(msg: CallServiceFailureStickyMsg) {
        appLogger.debug("onTwilioTerminateMsg with $msg, ${msg.activeCallSid}")
        view.onCallServiceFailure(msg.activeCallSid)
        eventBus.removeStickyEvent(msg)
    }

    /**
     * Despite its name, this only shows the popup menu carried by a ShowPopupMenu event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun goToCallingOutScreen(event: ShowPopupMenu) {
        view.showPopupMenu(event.view, event.orgUser)
    }

    /**
     * removeAllStickyEvents clears every sticky event on this bus, not only the ones this
     * presenter handles. subscription must already be set by onInit.
     */
    override fun onDestroy() {
        eventBus.removeAllStickyEvents()
        eventBus.unregister(this)
        if (!subscription.isDisposed) subscription.dispose()
        super.onDestroy()
    }

    /**
     * The destination becomes "client:<clientId>", e.g. "client:42"; name fills both name fields
     * and no ContactItem is attached.
     */
    fun makeClientCall(clientId: String, name: String) {
        val info = CallingInfoItem("client:$clientId", name, name, null)
        callingNumberInteractor.get().makeCall(context, info)
    }

    /**
     * The destination becomes "queue:" plus CallManager's current activeQueueName; the contact
     * carries only the name.
     */
    fun backToQueueCall(number: String, name: String, originNumber: String) {
        appLogger.debug("backToQueueCall with num: $number name $name originNumber $originNumber")
        callingNumberInteractor.get().makeCall(
            context,
            CallingInfoItem(
                "queue:" + callManager.get().activeQueueName.get(),
                number,
                originNumber,
                ContactItem(name = name)
            )
        )
    }

    /**
     * Cold transfer: the list is dismissed first, then clientId goes to CallManager.
     */
    fun onOrgUserColdClicked(clientId: String, readableName: String) {
        view.dismissOrgUserList(clientId, readableName)
        callManager.get().onOnColdTransfer(clientId)
    }

    /**
     * Puts the active call on hold; clientId reaches only the view, not CallManager.
     */
    fun onOrgUserClicked(clientId: String, readableName: String) {
        view.dismissOrgUserList(clientId, readableName)
        appLogger.debug("onOrgUserClicked will onHold ${callManager.get()?.activeCallSid}")
        callManager.get().onHoldActivityCall()
    }

    fun doTransfer(clientId: String) {
        appLogger.debug(
            "doTransfer with sid: ${callManager.get()?.activeCallSid} talkingto: clientId " +
                    "queueName: ${callManager.get()?.activeQueueName?.get()}"
        )
        callManager.get().onHoldTransfer(clientId)
    }

    /**
     * Registering on the bus here delivers any pending sticky events at once.
     */
    override fun onInit() {
        super.onInit()
        eventBus.register(this)
        appLogger.setHelper(this)
        // Debounced on the main thread and limited by take(1), so this presenter places at most
        // one call through this path.
        subscription = callingSubject.debounce(500, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .take(1).subscribe {
                appLogger.debug("${this.toString()} make call and out$it")
                callingNumberInteractor.get().makeCall(context, it)

            }
    }
}
