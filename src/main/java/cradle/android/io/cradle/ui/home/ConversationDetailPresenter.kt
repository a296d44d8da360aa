/*
 * Loads and matches contacts for a conversation detail screen and submits call feedback, reporting
 * results to ConversationDetailView on the main thread. Lookups run on io threads through
 * HomePageInfoService. Feedback first authenticates through OAuthManager, then posts a JSON body
 * through CradleAPIService. onInit registers with the EventBus so that a contact added in HubSpot
 * refreshes the view, and onDestroy unregisters. OAuthManager and EventBus are injected lazily and
 * obtained through get() only when first used.
 */
package cradle.android.io.cradle.ui.home

import android.app.Activity
import com.google.gson.JsonObject
import cradle.android.io.cradle.api.CradleAPIService
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.e
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationDetailPresenter @Inject constructor(private val cradleAPIService: CradleAPIService, private val oauthManager: Lazy<OAuthManager>,
                                                      private val deviceStore: DeviceStore, private val activity: Activity,
                                                      private val homePageInfoService: HomePageInfoService,
                                                      private val eventBus: Lazy<EventBus>) : IScreenPresenter<ConversationDetailView>() {


    fun loadContact(id: String) {
        // Side effects in doOnError and doOnSuccess notify the view, and the empty subscribe
        // handlers just consume the result and the error.
        homePageInfoService.getContactItem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    view.onLoadContactError()
                }
                .doOnSuccess {
                    view.contactLoaded(it)
                }
                .subscribe({ }, { })
    }

    fun loadContactFromNumber(number: String) {
        //from number
        homePageInfoService.getContactItemFromPhone(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    view.onLoadContactError()
                }
                .doOnSuccess {
                    // A null result is skipped, so the view gets neither contactLoaded nor an
                    // error callback.
                    it?.let { item ->
                        view.contactLoaded(item)
                    }
                }
                .subscribe({ }, { })
    }



    fun matchContact(formattedNumber: String?, contactId: String) {
        Single.fromCallable {
            // A null formattedNumber throws inside the callable and surfaces as ex below, where it
            // is only logged.
            homePageInfoService.matchContactInLocalDB(formattedNumber!!, contactId)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contacts: List<ContactItem>?, ex: Throwable? ->
                    if (ex != null) e(Exception("DialerPresenter searchDisposable " + contacts?.size + " " + ex.localizedMessage))
                    else {
                        view.onContactMatched(contacts!!)
                    }
                }
    }

    fun sendFeedback(conversationUUID: String, rating: Int, reason: String, description: String) {

        // The authentication call runs on RxJava's single shared background thread. feedBackDone
        // then runs on the main thread whether the request succeeded or failed, since the
        // subscriber ignores both its arguments.
        Single.fromCallable {
            oauthManager.get().authentication()
        }.flatMap {
            // Builds a body of rating, reason and description, plus attributes made of the
            // conversation attributes with deviceId added.
            val body = JsonObject()
            body.addProperty("rating", rating)
            body.addProperty("reason", reason)
            body.addProperty("description", description)
            val attribute = Conversation.getConversationAttribute(activity)
            attribute.addProperty("deviceId", deviceStore.getDeviceId())
            body.add("attributes", attribute)

            // Here it is the authentication result, passed as the first argument.
            cradleAPIService.feedback(it, oauthManager.get().orgId(), conversationUUID, body)
        }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _, _ ->
                    view.feedBackDone()
                }
    }

    override fun onInit() {
        super.onInit()
        // Needed for contactAddedToHubSpot to receive events, and it must be matched by the
        // unregister in onDestroy.
        eventBus.get().register(this)
    }

    override fun onDestroy() {
        eventBus.get().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun contactAddedToHubSpot(event: AddToHubSpotActivity.ContactAddedInHubSpot) {
        view.onNewContactAdded()
    }
}
