/*
 * Collects a name, email and phone number for the current conversation's contact and submits them
 * through homePageInfoService.addContactToHubSpot. Dagger injects the services in
 * setupActivityComponent, and onViewInit prefills the fields from the conversation property, which
 * must be assigned first because it is lateinit. addToHubSpot validates the fields, shows a
 * progress dialog, runs the request on the io scheduler and handles its boolean result on the main
 * thread. Disposing the subscription in onDestroy keeps late results from touching a destroyed
 * activity.
 */
package cradle.android.io.cradle.ui.hubspot

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.AssociatedConversation
import cradle.android.io.cradle.data.HubSpotRequest
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.LoadingProgress
import cradle.android.io.cradle.ui.home.fragments.ContactsFragment
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.NumberUtils

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert

open class AddToHubSpotActivity : ActionActivity() {

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var progressBar: LoadingProgress

    /**
     * Holds the in-flight request subscription so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    /**
     * Wrapped in Lazy, so NumberUtils is only created on the first get(), which happens at submit
     * time.
     */
    @Inject
    lateinit var numberUtils: dagger.Lazy<NumberUtils>

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, in
     * onViewInit or when submitting.
     */
    lateinit var conversation: Conversation

    override fun onViewInit() {
        super.onViewInit()
        val toolbar = findViewById<Toolbar>(R.id.contact_detail_toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        toolbar.setNavigationOnClickListener {
            onBackPressed() // directs to the back flow
        }
        findViewById<TextView>(R.id.toolbar_title).text = ""

        val conversationInfo = conversation
        // The name is prefilled only when the conversation already has a non-empty contactId; the
        // phone field is filled either way.
        if (!conversationInfo.contactId.isNullOrEmpty()) {
            findViewById<EditText>(R.id.user_name).setText(conversationInfo.primaryInfo)
        }
        findViewById<EditText>(R.id.phone_number).setText(conversationInfo.otherParty?.formattedNumber)
    }

    override fun setupActivityComponent() {
        super.setupActivityComponent()
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    fun addToHubSpot() {
        // Name, email and phone are checked in that order, and the first empty one shows its alert
        // and returns, so only one alert appears. The checks do not trim, so a whitespace-only
        // value passes.
        if (findViewById<EditText>(R.id.user_name).text.toString().isEmpty()) {
            alert(resources.getString(R.string.cd_enter_user_name)) {
                positiveButton(android.R.string.ok) {
                }
            }.show()
            return
        }

        if (findViewById<EditText>(R.id.email).text.toString().isEmpty()) {
            alert(resources.getString(R.string.cd_enter_email)) {
                positiveButton(android.R.string.ok) {
                }
            }.show()
            return
        }

        if (findViewById<EditText>(R.id.phone_number).text.toString().isEmpty()) {
            alert(resources.getString(R.string.cd_enter_phone_number)) {
                positiveButton(android.R.string.ok) {
                }
            }.show()
            return
        }

        startLoading()

        // The phone is trimmed and converted by formatNumberToE164ForStoring before sending. The
        // uuid is force-unwrapped, so a conversation with a null uuid throws here before any
        // request starts.
        disposables.add(
            homePageInfoService.addContactToHubSpot(
                HubSpotRequest(
                    findViewById<EditText>(R.id.user_name).text.toString(),
                    findViewById<EditText>(R.id.email).text.toString(),
                    numberUtils.get()
                        .formatNumberToE164ForStoring(
                            findViewById<EditText>(
                                R.id.phone_number
                            ).text.toString().trim()
                        ),
                    AssociatedConversation(conversation.uuid!!)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // This runs only on success; on an error, the subscribe callback below is the
                    // only place that hides the dialog.
                    stopLoading()
                    if (it) {
                        // ContactsFullLoaded is posted sticky, so a subscriber that registers
                        // after this post still receives it.
                        EventBus.getDefault().post(ContactAddedInHubSpot())
                        EventBus.getDefault()
                            .postSticky(ContactsFragment.ContactsFullLoaded())
                        alert(resources.getString(R.string.cd_contact_added_success)) {
                            positiveButton(android.R.string.ok) {
                                // The screen closes only when the user confirms a successful add;
                                // after a failure it stays open for another attempt.
                                finish()
                            }
                        }.show()
                    } else {
                        alert(resources.getString(R.string.cd_contact_added_failure)) {
                            positiveButton(android.R.string.ok) {
                                //Do nothing
                            }
                        }.show()
                    }
                }
                .subscribe { _, _ ->
                    stopLoading()
                }
        )
    }

    /**
     * Marker event with no data, posted after a successful add.
     */
    class ContactAddedInHubSpot

    fun startLoading() {
        logger.debug("startLoading")
        progressBar.show(resources.getString(R.string.cd_signing_in))
    }

    fun stopLoading() {
        logger.debug("stopLoading")
        progressBar.hide()
    }

    override fun onDestroy() {
        // Clearing disposes a pending request, so its callbacks never run against the destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

}
