/*
 * Drives the inbound-call screen: it listens on the EventBus for call events, tells the view to
 * finish when a closing event arrives, and looks up the caller's contact for display. onInit
 * registers for events, and onDestroy unregisters and cancels all pending lookups, so the view is
 * reached only between those two calls. Sticky handlers also fire at registration for events
 * posted earlier, and each one removes the event it handles so the event is not replayed to a
 * later subscriber. Contact lookups run on the IO scheduler and report back to the view on the
 * main thread.
 */
package cradle.android.io.cradle.ui.inbound

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.service.CallBlueToothEventMsg
import cradle.android.io.cradle.service.CallEvent
import cradle.android.io.cradle.service.CallLogUpdatedEventMsg
import cradle.android.io.cradle.service.CallMissedConnectingEventStickyMsg
import cradle.android.io.cradle.service.CallMissedMsg
import cradle.android.io.cradle.service.CallServiceFailureStickyMsg
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.e
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InBoundPresenter @Inject constructor(
    val eventBus: EventBus,
    val logger: CDAppLogger,
    private val homePageInfoService: HomePageInfoService
) : IScreenPresenter<InBoundView>() {

    /**
     * Holds every lookup subscription, including the nested fallback ones, so onDestroy can cancel
     * them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Ends the screen for every call event except log updates and Bluetooth events, which leave
     * the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEventMsg(msg: CallEvent) {
        logger.debug("$this onCallEventMsg $msg")
        if (msg !is CallLogUpdatedEventMsg) {
            if (msg !is CallBlueToothEventMsg) {
                view.finishTask()
            }
        }
    }

    /**
     * Also receives sticky CallEvents that were posted before registration; only a
     * missed-while-connecting event that is not a Bluetooth event is consumed and closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCallStickEventMsg(msg: CallEvent) {
        logger.debug("$this onCallStickEventMsg $msg")
        if (msg is CallMissedConnectingEventStickyMsg) {
            if (msg !is CallBlueToothEventMsg) {
                eventBus.removeStickyEvent(msg)
                view.finishTask()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCallMissedConnectingEventStickyMsg(msg: CallMissedConnectingEventStickyMsg) {
        logger.debug("$this onCallMissedConnectingEventStickyMsg $msg")
        eventBus.removeStickyEvent(msg)
        view.finishTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCallMissedMsg(msg: CallMissedMsg) {
        logger.debug("$this onCallMissedMsg $msg")
        eventBus.removeStickyEvent(msg)
        view.finishTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCallServiceFailureStickyMsg(msg: CallServiceFailureStickyMsg) {
        logger.debug("$this onCallServiceFailureStickyMsg $msg")
        eventBus.removeStickyEvent(msg)
        view.finishTask()
    }

    override fun onDestroy() {
        eventBus.unregister(this)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onInit() {
        super.onInit()
        eventBus.register(this)
    }

    /**
     * Shows the locally stored contact if its CRM URL already points at HubSpot. Otherwise, or if
     * the local search fails, it fetches the HubSpot match and shows the first item of the
     * returned list, doing nothing for an empty list. A null number throws inside the callable and
     * so takes the error path.
     */
    fun matchContact(formattedNumber: String?) {
        // The final empty subscriber keeps errors from the local search away from RxJava's global
        // error handler; the real work happens in doOnSuccess and doOnError.
        disposables.add(Single.fromCallable {
            homePageInfoService.searchContactByNumber(formattedNumber!!)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { c ->
                if (c != null &&
                    !c.crmURL.isNullOrEmpty() && c.crmURL!!.startsWith("https://app.hubspot.com")
                ) {
                    //Contact is already linked to HubSpot, show it directly
                    view.contactLoaded(c)
                } else {
                    //Fetch Hubspot Contact and update Ui
                    disposables.add(Single.fromCallable {
                        homePageInfoService.getContactItemForHubSpot(formattedNumber!!)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { list, error ->
                            if (error != null) {
                                // On failure list is null, so the message carries "null" before
                                // the error text.
                                e(Exception("DialerPresenter searchDisposable " + list?.size + " " + error.localizedMessage))
                            } else if (!list.isEmpty()) {
                                view.contactLoaded(list.first())
                            }
                        })
                }
            }.doOnError {
                //Fetch Hubspot Contact and update Ui
                disposables.add(Single.fromCallable {
                    homePageInfoService.getContactItemForHubSpot(formattedNumber!!)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { list, error ->
                        if (error != null) {
                            e(Exception("DialerPresenter searchDisposable " + list?.size + " " + error.localizedMessage))
                        } else if (!list.isEmpty()) {
                            view.contactLoaded(list.first())
                        }
                    })
            }.subscribe({ }, { }))
    }

    fun fetchRoutingRole(routingId: String, roleId: String) {
    }
}
