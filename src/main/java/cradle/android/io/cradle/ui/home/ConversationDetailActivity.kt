/*
 * Shows the details of one call conversation and lets the user call back, rate the call and play
 * its recording. The injected presenter loads and matches contacts and sends feedback, then calls
 * back into this class through ConversationDetailView (contactLoaded, onContactMatched,
 * feedBackDone). Org users, roles and routing schemes arrive from a shared view model; each
 * arrival, and the conversation LiveData, pushes a signal into a debounced subject that reruns
 * updateUI on the main thread. conversationInfo and callType must be set before onViewInit, which
 * starts the observers and the first contact load. Recording playback keeps one MediaPlayer plus a
 * Handler ticker, released in onPause and rebuilt in onResume.
 */
package cradle.android.io.cradle.ui.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.ContactItemWithParent
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.data.store.ContactStore
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.ui.home.adapter.MatchContactAdapter
import cradle.android.io.cradle.ui.home.callloglist.CallLogCallBackEvent
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity_
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.CradleFirestore
import cradle.android.io.cradle.utils.DataMapper
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.Recording
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.utils.formatLower
import cradle.android.io.cradle.utils.checkPermissionForCall
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.getColorNew
import cradle.android.io.cradle.utils.requestPermissionForCall
import cradle.android.io.cradle.utils.requestPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionInSetting
import cradle.android.io.cradle.viewmodel.CradleVMFactory
import cradle.android.io.cradle.viewmodel.CradleViewModel

import dagger.Lazy

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.LongClick
import org.androidannotations.annotations.OnActivityResult
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast
import cradle.android.io.cradle.utils.CONST

@EActivity
open class ConversationDetailActivity: ActionActivity(), ConversationDetailView {

    @Inject
    lateinit var presenter: ConversationDetailPresenter

    @Inject
    lateinit var contactStore: Lazy<ContactStore>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dataMapper: DataMapper

    @Inject
    lateinit var cradleFirestore: Lazy<CradleFirestore>

    @Inject
    lateinit var cradleVMFactory: CradleVMFactory

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var numberUtils: Lazy<NumberUtils>

    /**
     * Conversation being shown; lateinit, so it must be assigned before onViewInit, and
     * onNewContactAdded rewrites its primaryInfo, secondaryInfo and contactId in place.
     */
    lateinit var conversationInfo: Conversation

    /**
     * Only when true can updateUI show the rating section; it is a plain public field so outside
     * code can set it without a setter.
     */
    @JvmField
    var isLatestConversation = false

    /**
     * Chooses the avatar, which presenter loads run and the phone section's visibility. The values
     * handled here are "contact", "company", "team" and "number"; any other value takes the
     * unknown-caller path. onNewContactAdded may switch it to "contact".
     */
    lateinit var callType: String

    /**
     * Holds the same object as conversationInfo once onViewInit sets it; observing it triggers a
     * UI refresh, and onResume and onClickFirstPhone read from it.
     */
    private val conversation = MutableLiveData<Conversation>()

    /**
     * Contact returned by the presenter or chosen from matches; passed into outgoing
     * CallingInfoItem values and supplies the CRM URL for onClickOpenHubSpot.
     */
    private var contact: ContactItem? = null

    /**
     * Set after the add-contact screen returns, so onBackPressed reports RESULT_OK instead of
     * RESULT_CANCELED.
     */
    private var changed = false

    /**
     * Every data arrival emits here; the debounce in onViewInit turns a burst of emissions into
     * one updateUI call.
     */
    private val uiUpdateSubject = PublishSubject.create<Any>()

    /**
     * Null until the view model delivers them; updateUI treats null like "no match" and hides the
     * role, office and name details.
     */
    private var roles: List<Role>? = null
    private var routingSchemes: List<RoutingScheme>? = null
    private var orgUsers: List<OrgUser>? = null

    /**
     * Pending 5-second feedback timer; kept so a newer rating can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * True only after the current player fires its prepared callback; reset whenever the player is
     * released or rebuilt, and onPlayClick starts audio only while it is true.
     */
    private var isPrepared: Boolean = false

    /**
     * At most one player exists at a time; setupMediaPlayer releases the old one before replacing
     * it, and onPause releases it and sets this to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Last playback position in milliseconds, as read by the ticker.
     */
    private var sTime: Int = 0
    /**
     * Created with the activity on the main thread, so runnables posted to it touch views on that
     * thread.
     */
    val han = Handler()

    // Refreshes the elapsed time label and the seek bar every 100 ms while playing
    private val myRunnable: Runnable = object : Runnable {
        override fun run() {
            sTime = mediaPlayer!!.currentPosition
            // Position is in milliseconds and the label takes whole seconds: 65400 ms becomes 65
            // s, shown as "01:05", while the seek bar takes the raw milliseconds to match its max.
            findViewById<TextView>(R.id.label_initial).text =
                convertLongtoTime((sTime / 1000).toLong())
            findViewById<AppCompatSeekBar>(R.id.seek_bar).progress = sTime
            han.postDelayed(this, 100)
        }
    }

    /**
     * Sets the avatar and border for callType and starts the presenter loads whose results arrive
     * in contactLoaded and onContactMatched. Contact and company load by contactId; team only sets
     * visuals; any other value looks up by the displayed number. updateUI repeats the avatar logic
     * without the loads.
     */
    private fun callTypeFunction() {
        when (callType) {
            "contact" -> {
                Glide.with(this).load(R.drawable.ic_contact)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))

                findViewById<CircleImageView>(R.id.contact_detail_avatar)
                    .setBorderColor(getColor(R.color.transparent))

                presenter.loadContact(conversationInfo.contactId)
                presenter.matchContact(conversationInfo.otherParty?.formattedNumber, conversationInfo.contactId)
            }
            "company" -> {
                Glide.with(this).load(R.drawable.ic_contact_company)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))

                findViewById<CircleImageView>(R.id.contact_detail_avatar)
                    .setBorderColor(getColor(R.color.transparent))

                presenter.loadContact(conversationInfo.contactId)
                presenter.matchContact(conversationInfo.otherParty?.formattedNumber, conversationInfo.contactId)
            }
            "team" -> {
                Glide.with(this).load(R.drawable.ic_contact_team)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))

                // An empty presence colour gives a transparent border; any other value goes
                // through Color.parseColor, which expects a form such as "#RRGGBB".
                if (conversationInfo.presenceColor.isEmpty()) {
                    findViewById<CircleImageView>(R.id.contact_detail_avatar)
                        .setBorderColor(getColor(R.color.transparent))
                } else {
                    findViewById<CircleImageView>(R.id.contact_detail_avatar)
                        .setBorderColor(Color.parseColor(conversationInfo.presenceColor))
                }
            }
            else -> {
                Glide.with(this).load(R.drawable.ic_contact_unknown)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
                findViewById<CircleImageView>(R.id.contact_detail_avatar)
                    .setBorderColor(getColor(R.color.transparent))

                // Unknown callers start with the add-to-CRM entry shown and the open-in-CRM entry
                // hidden; contactLoaded may switch these once a contact is found.
                findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE

                findViewById<LinearLayout>(R.id.add_to_hubspot_contact).visibility = View.VISIBLE
                // Looks up a contact by primaryInfo, the displayed name or number, because this
                // branch has no contactId to load by.
                presenter.loadContactFromNumber(conversationInfo.primaryInfo)
                presenter.matchContact(conversationInfo.otherParty?.formattedNumber, conversationInfo.contactId)
            }
        }
    }

    /**
     * Formats whole seconds as minutes and seconds, padding each to two digits: 125 gives "02:05",
     * 600 gives "10:00". There is no hour field, so 3725 gives "62:05". Null gives "00:00".
     */
    private fun convertLongtoTime(duration: Long?): String {
        if (duration == null) {
            return "00:00"
        }
        val minute = duration / 60
        val seconds = duration % 60
        val timeString = StringBuilder()
        if (minute < 10) {
            timeString.append("0").append(minute)
        } else {
            timeString.append(minute)
        }
        timeString.append(":")
        if (seconds < 10) {
            timeString.append("0").append(seconds)
        } else {
            timeString.append(seconds)
        }
        return timeString.toString()
    }

    // A new rating within 5 seconds replaces the pending one
    private fun delayedFeedback() {
        // Cancels any timer still waiting, so switching from thumb up to thumb down within 5
        // seconds sends nothing for the thumb-up choice.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        // With neither thumb selected there is nothing to rate, so no timer is started.
        if (!(findViewById<ImageButton>(R.id.thumb_up).isSelected ||
                    findViewById<ImageButton>(R.id.thumb_down).isSelected)) {
            logger.warning("ConversationDetailActivity delayedFeedback no rating")
            return
        }
        // Thumb down needs a reason first. Choosing "others" leaves every option unselected
        // (ratingOptionClicked moves the selection to the text box), so that route returns here
        // and its feedback goes out through the keyboard's send action instead.
        if (findViewById<ImageButton>(R.id.thumb_down).isSelected) {
            if (!ratingOptions().any { it.isSelected }) {
                logger.debug("ConversationDetailActivity delayedFeedback thumb_down and no option selected")
                return
            }
        }
        // The views are read when the timer fires, not when it is scheduled, so the rating sent is
        // whatever is selected 5 seconds after the last change; a conversation without a uuid
        // sends nothing.
        disposable = Single.timer(5, TimeUnit.SECONDS)
            .subscribe { _, _ ->
                conversationInfo.uuid?.also {
                    // Only two scores are produced: 5 for thumb up, 1 for thumb down.
                    val rating = if (findViewById<ImageButton>(R.id.thumb_up).isSelected) 5 else 1
                    // The reason code comes from the single selected option under thumb down;
                    // thumb up always sends an empty reason.
                    val reason = when {
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_first).isSelected ->
                            "POOR_AUDIO"
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_second).isSelected ->
                            "ONE_WAY_AUDIO"
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_third).isSelected ->
                            "ANSWER_FAILURE"
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_fourth).isSelected ->
                            "OUTBOUND_CALL_FAILURE"
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_fifth).isSelected ->
                            "SMARTCONNECT_INCORRECT"
                        findViewById<ImageButton>(R.id.thumb_down).isSelected
                                && findViewById<TextView>(R.id.rating_others).isSelected ->
                            "OTHER"
                        else ->
                            ""
                    }
                    // Free text goes along only with thumb down; with thumb up the description is
                    // empty.
                    val rateDescription = if (findViewById<ImageButton>(R.id.thumb_down).isSelected)
                        findViewById<EditText>(R.id.rating_others_reason).text.toString() else ""
                    presenter.sendFeedback(it, rating, reason, rateDescription)
                }
            }
    }

    /**
     * Takes epoch seconds and multiplies by 1000 for milliseconds. Today shows the localized
     * "today" string; other days use day and English month abbreviation, passed through
     * formatLower. Null gives "".
     */
    private fun getShortDate(secondTimeStamp: Long?): String {
        secondTimeStamp?.run {
            return if (DateUtils.isToday(this * 1000)) getString(R.string.cd_today)
            else SimpleDateFormat("dd-MMM", Locale.ENGLISH).formatLower(this * 1000)
        }

        return ""
    }

    /**
     * Same seconds-to-milliseconds conversion, formatted as 24-hour hours and minutes; null gives
     * "".
     */
    private fun getShortTime(secondTimeStamp: Long?): String {
        secondTimeStamp?.run {
            return SimpleDateFormat("HH:mm", Locale.ENGLISH).formatLower(this * 1000)
        }

        return ""
    }

    /**
     * Checks run in order: microphone permission, then a number that converts to E.164 (an empty
     * result shows an alert), then microphone and call-phone permissions again. Each failure
     * requests the permission or alerts and returns; the result comes back through
     * onRequestPermissionsResult and the user must tap again.
     */
    private fun makeCall(originNumber: String) {
        if (!checkPermissionForMicrophone()) {
            requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
            return
        }

        // The number is trimmed before conversion; an empty conversion result is taken to mean the
        // number can't be dialled.
        if (numberUtils.get().formatNumberToE164(originNumber.trim()).isEmpty()) {
            alert(resources.getString(R.string.cd_phone_number_need_e164)) {
                positiveButton(android.R.string.ok) { }
                title = resources.getString(R.string.cd_wrong_phone_number)
            }.show()
            return
        }

        when {
            // Same microphone check as at the top; it is reached only after that check has already
            // passed.
            !checkPermissionForMicrophone() -> {
                requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
                return
            }
            !checkPermissionForCall() -> {
                requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
                return
            }
            else -> {
                // Opens the outgoing-call screen with the conversation's callBack number, a fixed
                // "0" callee contact id and any loaded contact; the result comes back under
                // RC_DETAIL_IN_CALL.
                navigator.gotoCallingOutActivityWithCallingInfo(CallingInfoItem(conversationInfo.callBack,
                    calleeName = conversationInfo.primaryInfo,
                    calleeContactId = "0", contact = this.contact), CONST.ACTIVITY_RETURN_CODE.RC_DETAIL_IN_CALL)
            }
        }
    }

    /**
     * Header call button: instead of dialling here, posts the callback request on the default
     * EventBus for another subscriber to handle.
     */
    @Click(R.id.btn_call)
    fun callClicked() {
        // Only an explicit false blocks the call; a null allowCallback still goes through.
        if (conversationInfo.allowCallback == false) {
            return
        }

        CallingInfoItem(conversationInfo.callBack,
            calleeName = conversationInfo.primaryInfo,
            calleeContactId = "0",
            contact = this.contact).let {
            // The boolean passed with the event is always true from this screen.
            EventBus.getDefault().post(CallLogCallBackEvent(it, true))
        }
    }

    /**
     * Keeps exactly one reason option selected, swaps between the "others" label and its text box,
     * then reschedules feedback.
     */
    private fun ratingOptionClicked(clicked: View) {
        clicked.isSelected = true
        ratingOptions().filter{ it != clicked }.forEach { it.isSelected = false }

        // Choosing "others" moves the selection from the label to the text box. No option is
        // selected after this, so delayedFeedback schedules nothing and the typed text is sent on
        // the send key instead.
        if (clicked == findViewById<TextView>(R.id.rating_others)) {
            findViewById<TextView>(R.id.rating_others).isSelected = false
            findViewById<EditText>(R.id.rating_others_reason).isSelected = true
            findViewById<TextView>(R.id.rating_others).visibility = View.GONE
            findViewById<EditText>(R.id.rating_others_reason).visibility = View.VISIBLE

            findViewById<EditText>(R.id.rating_others_reason).requestFocus()
            inputMethodManager.showSoftInput(findViewById<EditText>(R.id.rating_others_reason),
                InputMethodManager.SHOW_IMPLICIT)
            // The 300 ms delay gives the soft keyboard time to appear before scrolling the text
            // box into view by the other_input_gap dimension.
            findViewById<NestedScrollView>(R.id.scrollView).postDelayed({
                findViewById<NestedScrollView>(R.id.scrollView)
                    .smoothScrollTo(0, resources.getDimension(R.dimen.other_input_gap).toInt())
            }, 300)

        } else {
            findViewById<TextView>(R.id.rating_others).visibility = View.VISIBLE
            findViewById<EditText>(R.id.rating_others_reason).visibility = View.GONE
            inputMethodManager
                .hideSoftInputFromWindow(findViewById<EditText>(R.id.rating_others_reason).windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }

        // Any earlier pending timer is dropped inside delayedFeedback before a new one is
        // considered.
        delayedFeedback()
    }

    /**
     * The six reason options under thumb down, in the order delayedFeedback checks them; views are
     * looked up on each call, never cached.
     */
    private fun ratingOptions(): List<TextView> =
        listOf(
            findViewById<TextView>(R.id.rating_first),
            findViewById<TextView>(R.id.rating_second),
            findViewById<TextView>(R.id.rating_third),
            findViewById<TextView>(R.id.rating_fourth),
            findViewById<TextView>(R.id.rating_fifth),
            findViewById<TextView>(R.id.rating_others)
        )

    @Click(R.id.rating_first)
    fun clickRatingFirst() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_first))
    }

    @Click(R.id.rating_second)
    fun clickRatingSecond() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_second))
    }

    @Click(R.id.rating_third)
    fun clickRatingThird() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_third))
    }

    @Click(R.id.rating_fourth)
    fun clickRatingFourth() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_fourth))
    }

    @Click(R.id.rating_fifth)
    fun clickRatingFifth() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_fifth))
    }

    @Click(R.id.rating_others)
    fun clickRatingOthers() {
        ratingOptionClicked(findViewById<TextView>(R.id.rating_others))
    }

    /**
     * Sends an "OTHER" rating with the trimmed text right away, with no delay; it is called only
     * from the send action of the reason box that updateUI wires up.
     */
    private fun sendOthersFeeback() {
        conversationInfo.uuid?.also {
            val rating = if (findViewById<ImageButton>(R.id.thumb_up).isSelected) 5 else 1
            val rateDescription = findViewById<EditText>(R.id.rating_others_reason)
                .text.toString().trim()
            presenter.sendFeedback(it, rating, "OTHER", rateDescription)
        }
    }

    private fun thumbOptions(): List<ImageButton> =
        listOf(findViewById<ImageButton>(R.id.thumb_up), findViewById<ImageButton>(R.id.thumb_down))

    /**
     * Thumb up hides and clears the reason options and the keyboard, then schedules a rating of 5
     * with no reason.
     */
    @Click(R.id.thumb_up)
    fun clickThumbUp() {
        findViewById<ImageButton>(R.id.thumb_up).isSelected = true
        findViewById<LinearLayout>(R.id.rating_options).visibility = View.GONE
        thumbOptions().filter { it != findViewById<ImageButton>(R.id.thumb_up) }.forEach { it.isSelected = false }

        ratingOptions().forEach { it.isSelected = false }

        inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.rating_others_reason).windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN)

        // Any timer left from an earlier thumb-down choice is cancelled inside this call before
        // the new one starts.
        delayedFeedback()
    }

    /**
     * Thumb down shows the reason list and waits for a reason; the call to delayedFeedback at the
     * end still cancels any pending thumb-up rating.
     */
    @Click(R.id.thumb_down)
    fun clickThumbDown() {

        // A second tap does nothing, so an option the user already picked is not reset.
        if (findViewById<ImageButton>(R.id.thumb_down).isSelected) {
            return
        }

        findViewById<ImageButton>(R.id.thumb_down).isSelected = true
        findViewById<LinearLayout>(R.id.rating_options).visibility = View.VISIBLE
        thumbOptions().filter { it != findViewById<ImageButton>(R.id.thumb_down) }
            .forEach { it.isSelected = false }

        findViewById<TextView>(R.id.rating_others).visibility = View.VISIBLE
        findViewById<EditText>(R.id.rating_others_reason).visibility = View.GONE
        // Delayed so the newly visible options have been laid out before scrolling to the bottom.
        findViewById<NestedScrollView>(R.id.scrollView).postDelayed({
            findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
        }, 100)

        delayedFeedback()
    }

    @Click(R.id.call_forward_button)
    fun clickForward() {

    }

    @Click(R.id.call_backward_button)
    fun clickRewind() {

    }

    @LongClick(R.id.btn_play)
    fun onLongClick() {

    }

    /**
     * Opens the add-to-CRM screen with the whole conversation; nothing from its result is handled
     * here.
     */
    @Click(R.id.add_to_hubspot_contact)
    fun addToHubSpotClicked() {
        AddToHubSpotActivity_.intent(this@ConversationDetailActivity)
            .conversation(conversationInfo)
            .start()
    }

    /**
     * Presenter callback after sendFeedback succeeds: logs and shows a toast.
     */
    override fun feedBackDone() {
        logger.debug("ConversationDetailActivity "+resources.getString(R.string.cd_feed_back_done))
        toast(resources.getString(R.string.cd_feed_back_done))
    }

    /**
     * Result from the add-contact screen; the result code is not checked.
     */
    @OnActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_ADD_CONTACT)
    fun onAddContactResult(resultCode: Int, data: Intent?) {
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_ADD_CONTACT, resultCode, data)
        // Any return from that screen counts as a change reported to the caller.
        changed = true
    }

    /**
     * Reloads the caller's enrichment data after a contact is added. Only otherParty values of
     * type "number" are handled. The cache is cleared first so the lookup doesn't return stale
     * data. The work runs on the io scheduler and the redraw on the main thread.
     */
    override fun onNewContactAdded() {
        Single.fromCallable {
            conversationInfo.otherParty?.let {
                if (it.type == "number") {
                    val primaryNumber = it.number
                    primaryNumber?.run {
                        cradleFirestore.get().clearNumberEnrichCache(this)
                    }

                    val numberInfo = primaryNumber?.let {
                        cradleFirestore.get().getEnrichInfoFromNumber(it)
                    }

                    // Display name is the first non-empty value among the enriched name, the
                    // enriched formatted number, the other party's formatted number and the
                    // literal "Team member"; that literal is never empty, so the final "" fallback
                    // can't be reached.
                    conversationInfo.primaryInfo = arrayOf(numberInfo?.name,
                        numberInfo?.formattedNumber, conversationInfo.otherParty?.formattedNumber, "Team member").firstOrNull {
                        !it.isNullOrEmpty()
                    } ?: ""

                    conversationInfo.secondaryInfo = numberInfo?.company ?: ""
                    conversationInfo.contactId = numberInfo?.contactId ?: ""

                    // Only an enrichment result with a contact id promotes the call to "contact";
                    // otherwise callType keeps its value, though contactId may have been cleared
                    // to "".
                    if (!numberInfo?.contactId.isNullOrEmpty()) {
                        callType = "contact"
                    }
                }
            }
            // Unit is the value the Single emits; on success the main thread reruns
            // callTypeFunction, which starts the presenter loads, then updateUI.
            Unit
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe { it ->
             callTypeFunction()
             updateUI()
         }
    }

    /**
     * Edit-contact opens the editor only when contactId is non-blank and then consumes the event;
     * a blank id falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_contact -> {
                // The editor's result comes back under RC_CONTACT_VIEW, which this class doesn't
                // handle.
                conversationInfo.contactId.takeIf { it.isNotBlank() }
                    ?.let { navigator.gotoEditContactForResult(it, CONST.ACTIVITY_RETURN_CODE.RC_CONTACT_VIEW); return true }
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Toolbar navigation and the home item both end here; the result tells the caller whether a
     * contact was added.
     */
    override fun onBackPressed() {
        Intent().let {
            if (changed) {
                setResult(Activity.RESULT_OK, it)
            } else {
                setResult(Activity.RESULT_CANCELED, it)
            }
            finish()
        }
    }

    /**
     * Calls the number currently shown in the phone field, and only while conversation.value
     * allows callback (null blocks it here, unlike callClicked).
     */
    @Click(R.id.btn_contact_mobile_phone_call)
    fun onClickFirstPhone() {
        conversation.value?.takeIf {it.allowCallback == true }
            ?.let {
                // The field holds the internationally formatted number set in updateUI; makeCall
                // converts it to E.164 before dialling.
                val number = findViewById<TextView>(R.id.contact_mobile_phone_number).text
                makeCall(number.toString())
            }
    }

    /**
     * A navigation failure is logged as an exception instead of crashing the screen.
     */
    @Click(R.id.btn_show_more_detail)
    fun onClickMoreDetail() {
        if (conversationInfo.contactId.isNotBlank()) {
            try {
                navigator.gotoContactMoreDetailForResult(conversationInfo.contactId, CONST.ACTIVITY_RETURN_CODE.RC_CONTACT_VIEW)
            } catch (e: Exception) {
                logger.exception(Exception("ConversationDetailActivity onClickMoreDetail ${e.localizedMessage}"))
            }
        }
    }

    /**
     * Opens the contact's CRM URL in whatever app handles ACTION_VIEW; nothing happens when the
     * URL is null or empty.
     */
    @Click(R.id.btn_show_contact_in_hubspot)
    fun onClickOpenHubSpot() {
        if (!contact?.crmURL.isNullOrEmpty()){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contact?.crmURL)))
        }
    }

    /**
     * Builds the matched-contacts list from presenter results, orders it, attaches each item's
     * owner as its parent and shows the list. A null or empty result hides the section.
     */
    override fun onContactMatched(contactList: List<ContactItem>?) {
        if (contactList.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.matched_contact_view).visibility = View.GONE
        }
        else {
            val matchList = arrayListOf<ContactItemWithParent>()
            // Takes the first match that has a CRM URL, and only when the current contact lacks
            // one with the fixed CRM web prefix; contactLoaded then replaces the current contact
            // with it.
            contactList.find { !it.crmURL.isNullOrEmpty() }?.also {
                if (contact?.crmURL.isNullOrEmpty() || !contact?.crmURL!!.startsWith("https://app.hubspot.com")) {
                    contactLoaded(it)
                }
            }
            // A single match is shown whatever its contactType; with more than one, only "contact"
            // and "company" types are kept.
            if (contactList.size == 1) {
                matchList.add(ContactItemWithParent(contactList.first(), parent = null))
            }
            else {
                // Each group is sorted by name so the order stays the same between loads.
                val contacts = contactList.filter { it.contactType == "contact" }.sortedBy { it.name }
                val companies = contactList.filter { it.contactType == "company" }.sortedBy { it.name }
                // Exactly one person with several companies puts the person first; every other mix
                // lists companies first. For example, one contact and three companies gives
                // contact, then the companies A to Z; two contacts and one company gives the
                // company, then both contacts.
                if (contacts.size == 1 && companies.size > 1) {
                    contacts.forEach {
                        matchList.add(ContactItemWithParent(it, parent = null))
                    }
                    companies.forEach {
                        matchList.add(ContactItemWithParent(it, parent = null))
                    }
                }
                else {
                    companies.forEach {
                        matchList.add(ContactItemWithParent(it, parent = null))
                    }
                    contacts.forEach {
                        matchList.add(ContactItemWithParent(it, parent = null))
                    }
                }
            }

            // Sets as parent the org user whose email equals the item's owner email; with orgUsers
            // still null, no parent is set.
            matchList.forEach { pair ->
                orgUsers?.find { it.email == pair.child.ownerEmail }?.also { orgUser ->
                    val parentItem = dataMapper.mapOrgUserToContactItem(orgUser)
                    pair.parent = parentItem
                }
            }

            findViewById<LinearLayout>(R.id.matched_contact_view).visibility = View.VISIBLE
            // A new adapter is created on every call, replacing the old list.
            findViewById<RecyclerView>(R.id.matched_contact_list).apply {
                setHasFixedSize(true)
                adapter = MatchContactAdapter(matchList)
                adapter?.notifyDataSetChanged()
            }

            // When more than one match comes back but none is a "contact" or "company", the list
            // is empty and the section is hidden again.
            if (matchList.isEmpty()) {
                findViewById<LinearLayout>(R.id.matched_contact_view).visibility = View.GONE
            }
            else {
                findViewById<LinearLayout>(R.id.matched_contact_view).visibility = View.VISIBLE
            }
        }
    }

    /**
     * On a failed load, hides the three sections that depend on a loaded contact.
     */
    override fun onLoadContactError() {
        findViewById<LinearLayout>(R.id.show_more_detail_section).visibility = View.GONE
        findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE
        findViewById<LinearLayout>(R.id.matched_contact_view).visibility = View.GONE
    }

    /**
     * Redraws everything from conversationInfo plus the cached roles, routing schemes and org
     * users. It runs many times through the debounced subject and after contact enrichment, so
     * every branch sets visibility both ways and rebuilt containers are cleared first.
     */
    private fun updateUI() {
        logger.debug("ConversationDetailActivity updateUI")
        val conInfo = conversationInfo
        when (callType) {
            "contact" -> {
                Glide.with(this).load(R.drawable.ic_contact)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
                findViewById<CircleImageView>(R.id.contact_detail_avatar).setBorderColor(getColor(R.color.transparent))
            }
            "company" -> {
                Glide.with(this).load(R.drawable.ic_contact_company)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
                findViewById<CircleImageView>(R.id.contact_detail_avatar).setBorderColor(getColor(R.color.transparent))
            }
            "team" -> {
                Glide.with(this).load(R.drawable.ic_contact_team)
                    .into(findViewById<CircleImageView>(R.id.contact_detail_avatar))

                if (conversationInfo.presenceColor.isEmpty()) {
                    findViewById<CircleImageView>(R.id.contact_detail_avatar).setBorderColor(getColor(R.color.transparent))
                } else {
                    findViewById<CircleImageView>(R.id.contact_detail_avatar).setBorderColor(
                        Color.parseColor(
                            conversationInfo.presenceColor
                        )
                    )
                }
            }
            else -> {
                Glide.with(this).load(R.drawable.ic_contact_unknown).into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
                findViewById<CircleImageView>(R.id.contact_detail_avatar).setBorderColor(getColor(R.color.transparent))
            }
        }

        findViewById<TextView>(R.id.contact_detail_name).text = conInfo.primaryInfo
        findViewById<TextView>(R.id.contact_detail_company).text = conInfo.secondaryInfo

        // The callback button is disabled unless allowCallback is true. The grey filter is applied
        // then but never removed, so once the button is disabled in a session it stays grey.
        findViewById<ImageView>(R.id.btn_call).apply {
            isEnabled = conInfo.allowCallback ?: false
            if (conInfo.allowCallback != true) {
                setColorFilter(resources.getColor(R.color.black64, theme))
            }
        }

        // The phone section shows for contact or company with a contactId and hides for every
        // other case. For example, "contact" with a blank contactId goes to the final branch, and
        // that branch also logs when the other party has a type.
        if (callType == "contact" && conInfo.contactId.isNotBlank()) {
            findViewById<LinearLayout>(R.id.mobile_phone_section).visibility = View.VISIBLE
        } else if (callType == "company" && conInfo.contactId.isNotBlank()) {
            findViewById<LinearLayout>(R.id.mobile_phone_section).visibility = View.VISIBLE
        }
        else if (callType == "number") {
            findViewById<LinearLayout>(R.id.mobile_phone_section).visibility = View.GONE
        }
        else if (callType == "team") {
            findViewById<LinearLayout>(R.id.mobile_phone_section).visibility = View.GONE
        }
        else {
            if (conversationInfo.otherParty?.type != null) {
                logger.exception(Exception("ConversationDetailActivity wrong conversation ${conversationInfo.type}"))
            }

            findViewById<LinearLayout>(R.id.mobile_phone_section).visibility = View.GONE
        }

        val blackFilter: ColorMatrixColorFilter = if (conInfo.allowCallback == true) {
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            ColorMatrixColorFilter(matrix)
        } else {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            ColorMatrixColorFilter(matrix)
        }

        // Shows the first non-empty of formatted number and raw number, formatted for
        // international display through the first value of the returned pair.
        conInfo.otherParty?.let {
            arrayOf(it.formattedNumber, it.number).find { !it.isNullOrEmpty() }?.also { number ->
                findViewById<TextView>(R.id.contact_mobile_phone_number).apply {
                    text = numberUtils.get().formatNumberToInternational(number).first
                }
            }
        }

        // Calls that need action show the number in the missed-call colour; all others use the
        // neutral colour.
        if (conInfo.actionNeeded == true) {
            findViewById<TextView>(R.id.contact_mobile_phone_number).textColor =
                resources.getColorNew(R.color.missed_phone)
        } else {
            findViewById<TextView>(R.id.contact_mobile_phone_number).textColor =
                resources.getColorNew(R.color.black64)
        }

        findViewById<TextView>(R.id.call_date).text = getShortDate(conInfo.callAtLong)
        findViewById<TextView>(R.id.call_time).text = getShortTime(conInfo.callAtLong)
        // A few known statuses map to localized text; any other status is shown as is,
        // capitalized. For example "declined" shows "Declined".
        conInfo.status?.run {
            findViewById<TextView>(R.id.call_status).text =
                when (toLowerCase()) {
                    "inprogress" -> getString(R.string.cd_talking_to_you)
                    "noanswer" -> getString(R.string.cd_no_answer)
                    "transferred-out" -> getString(R.string.cd_transferred)
                    else -> this
                }.capitalize()
        }

        findViewById<TextView>(R.id.call_duration).text = conInfo.duration


        // Made visible first because an earlier run may have hidden it; null or unknown statuses
        // hide it again below.
        findViewById<ImageView>(R.id.call_status_icon).visibility = View.VISIBLE
        when (conInfo.status?.toLowerCase()) {
            null -> findViewById<ImageView>(R.id.call_status_icon).visibility = View.GONE
            "transferred" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.transferred)
            "transferred-in" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.transferred_revert)
            "inprogress" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.in_progress)
            "transferred-out" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.transferred)
            "failed" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.failed)
            "missed" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.no_answer)
            "voicemail" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.voicemail_detail)
            "answered" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.answered)
            "declined" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.declined)
            "noanswer" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.no_answer)
            "dialed", "dialled" -> findViewById<ImageView>(R.id.call_status_icon).setImageResource(R.drawable.dialled_out)
            else -> findViewById<ImageView>(R.id.call_status_icon).visibility = View.GONE
        }

        // Routing details show only for a valid route; the smart-connect and transferred-in rows
        // each follow their own flag.
        if (conInfo.route?.isValid() != true) {
            findViewById<LinearLayout>(R.id.other_party_section).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.other_party_section).visibility = View.VISIBLE
            with (findViewById<LinearLayout>(R.id.smart_section)) {
                visibility = if (conInfo.route?.smartConnected == true) View.VISIBLE else View.GONE
            }
            with (findViewById<LinearLayout>(R.id.transfer_section)) {
                visibility =
                    if (conInfo.route?.transferredIn == true) View.VISIBLE else View.GONE
            }
            // Roles and routing schemes are matched by comparing string ids with the route's
            // numeric id converted to a string; with no match, or lists not loaded yet, the row
            // hides.
            roles?.find {
                it.id == conInfo.route?.roleId?.toString()
            }?.also {
                with(findViewById<LinearLayout>(R.id.role_section)) {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.role_name).text = it.name
            } ?: run {
                with(findViewById<LinearLayout>(R.id.role_section)) {
                    visibility = View.GONE
                }
            }

            routingSchemes?.find {
                it.id == conInfo.route?.routingSchemeId.toString()
            }?.also {
                with(findViewById<LinearLayout>(R.id.office_section)) {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.office_name).text = it.name
            } ?: run {
                with(findViewById<LinearLayout>(R.id.office_section)) {
                    visibility = View.GONE
                }
            }
        }

        // One CallHistoryView per entry in otherUsers, listing the people on the call with their
        // names in bold.
        if (conInfo.otherUsers.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.call_histories).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.call_histories).visibility = View.VISIBLE
            // Cleared first because updateUI runs repeatedly; without this each run would add the
            // rows again.
            findViewById<LinearLayout>(R.id.call_histories).removeAllViews()
            conInfo.otherUsers?.forEach { otherParty ->
                val callHistoryView = CallHistoryView(this)
                var textPosition = ""
                val nameList = arrayListOf<Pair<Int, Int>>()
                // textPosition grows one user at a time, and nameList keeps each name's start and
                // end offsets within it so bold spans can be applied later.
                otherParty.users?.forEachIndexed { index, user ->

                    textPosition += orgUsers?.find { it.id == user.userId?.toString() }?.run {
                        // The span covers the org user's first name; for example, "Ann" at offset
                        // 0 gives (0, 3).
                        nameList.add(textPosition.length to (textPosition.length + (firstName?.length ?: 0)))
                        val duration = user.duration?.run { ", $this " } ?: ""
                        // Separator depends on position: ", " between names, " and " before the
                        // last and nothing after it. With three users: "A, B and C".
                        val and =
                            if (otherParty.users?.size == index + 2) " and " else if (otherParty.users?.size == index + 1) "" else ", "
                        val gapWord = "$firstName$duration$and"
                        return@run gapWord
                    } ?: run {
                        // A user not found among org users is shown as the localized "you" string,
                        // and the bold span always covers three characters from its start.
                        nameList.add(textPosition.length to textPosition.length + 3)
                        val youString = getString(R.string.cd_you)
                        return@run youString
                    }
                }
                // Prefix text chosen by status, for example "ringing" gives the calling string
                // plus a space; any unknown status gives the raw status followed by " by ".
                val status = when (otherParty.status?.toLowerCase()) {
                    "transferred-in" -> getString(R.string.cd_transferred) + " to "
                    "talking" -> otherParty.status + " to "
                    "inprogress" -> getString(R.string.cd_talking_to) + " "
                    "ringing" -> getString(R.string.cd_calling) + " "
                    else -> otherParty.status + " by "
                }

                // Spans were recorded relative to textPosition, so each is shifted by the prefix
                // length; capitalize changes no lengths, so the offsets still line up.
                val diff = status.length
                val text = status.capitalize() + textPosition
                val sb = SpannableStringBuilder(text);
                nameList.forEach { pair ->
                    val bss = StyleSpan(Typeface.BOLD)
                    sb.setSpan(
                        bss, pair.first + diff, pair.second + diff,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    );
                }
                callHistoryView.bindData(sb)

                findViewById<LinearLayout>(R.id.call_histories).addView(callHistoryView,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        // The divider shows when either history rows or the routing section is visible.
        if (conInfo.otherUsers.isNullOrEmpty()) {
            if (conInfo.route?.isValid() == true) {
                findViewById<View>(R.id.call_histories_divider).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.call_histories_divider).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.call_histories_divider).visibility = View.VISIBLE
        }

        val callTimeDiff = TimeUtil.now() - (conInfo.updatedAt?.seconds ?: 0)
        val timeExtended = if (callTimeDiff < 30) -1 else if (callTimeDiff == 30L) 0 else 1

        // Four independent flags decide which reason options the rating section offers; they are
        // based on whether there is a duration, the status and the route.
        val callWithDuration = !conInfo.duration.isNullOrBlank()
        // For example, status "answered" with a blank duration counts here, and option three
        // (answer failure) is offered.
        val smartConnectedCall = !(conInfo.status.isNullOrBlank())
                && conInfo.status?.toLowerCase() in listOf("noanswer", "answered", "failed", "declined")
                && conInfo.duration.isNullOrBlank()
        // Exact, case-sensitive match: only "dialled" counts, while "Dialled" or "dialed" do not.
        val outboundCall = conInfo.status == "dialled"
        val smartConnected = conInfo.route?.smartConnected == true

        // Rating appears only for the latest conversation and only when at least one of the four
        // flags holds.
        if (isLatestConversation && (callWithDuration || smartConnectedCall || outboundCall || smartConnected)) {
            findViewById<LinearLayout>(R.id.rating_section).visibility = View.VISIBLE

            // Options one and two (audio problems) need a call with a duration; options three to
            // five follow their own flags, and "others" is always available.
            findViewById<TextView>(R.id.rating_first).visibility = if (callWithDuration) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.rating_second).visibility = if (callWithDuration) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.rating_third).visibility = if (smartConnectedCall) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.rating_fourth).visibility = if (outboundCall) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.rating_fifth).visibility = if (smartConnected) View.VISIBLE else View.GONE

            // The send action hides the keyboard and sends the typed reason at once; other actions
            // are left to the default handling.
            findViewById<EditText>(R.id.rating_others_reason)
                .setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        findViewById<EditText>(R.id.rating_others_reason).clearFocus()

                        inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(
                            R.id.rating_others_reason).windowToken,
                            InputMethodManager.RESULT_UNCHANGED_SHOWN)

                        sendOthersFeeback()
                        return@setOnEditorActionListener true
                    }
                    false
                }
        } else {
            findViewById<LinearLayout>(R.id.rating_section).visibility = View.GONE
        }

        // setupMediaPlayer is called on every updateUI. The previous player is released and
        // replaced.
        if (conInfo.recording != null && conInfo.recording?.url != null) {
            // The section is shown before the player is built; setupMediaPlayer itself returns
            // early when the recording has no duration.
            findViewById<LinearLayout>(R.id.media_player).visibility = View.VISIBLE
            setupMediaPlayer(conInfo.recording!!)
        } else {
            findViewById<LinearLayout>(R.id.media_player).visibility = View.GONE
        }
    }

    /**
     * Stops and releases the player, resets the seek bar, play icon and prepared flag, and removes
     * every pending ticker on the handler.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            findViewById<AppCompatSeekBar>(R.id.seek_bar).progress = 0
        }
        // Reset even when no player existed, so a later play press never assumes a prepared
        // player.
        isPrepared = false
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.ic_play)
        mediaPlayer = null
        han.removeCallbacksAndMessages(null)
    }

    /**
     * Rebuilds the player released in onPause and reloads contact data, which may have changed in
     * screens opened from here.
     */
    override fun onResume() {
        super.onResume()

        // Uses the LiveData copy, which is empty until onViewInit has set it.
        conversation.value?.let {
            it.recording?.let { recording ->
                setupMediaPlayer(recording)
            }
        }

        // Only contact and company calls reload; other types keep what they loaded.
        if (conversationInfo != null && presenter != null) {
            if (callType == "company" || callType == "contact") {
                presenter.loadContact(conversationInfo.contactId)
                presenter.matchContact(conversationInfo.otherParty?.formattedNumber, conversationInfo.contactId)
            }
        }
    }

    /**
     * When a call or microphone permission is denied, sends the user to app settings with an
     * explanation. The permissions.isNotEmpty check guards grantResults[0], since a cancelled
     * request gives empty arrays.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {

        when {
            // The call-permission denial uses the message text stored under the
            // contacts-permission string.
            requestCode == CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION && permissions.isNotEmpty() -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionInSetting(
                        resources.getString(R.string.cd_error_contacts_permission_needed))
                }
            }
            requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && permissions.isNotEmpty() -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionInSetting(
                        resources.getString(R.string.cd_error_microphone_permission_needed_setting))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun setupActivityComponent() {
        super.setupActivityComponent()
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    /**
     * Stores the contact and shows the CRM entries that fit it. Without a CRM URL: "more detail"
     * shows when it has an id, and "add to CRM" shows. With a URL: both are hidden, and "open in
     * CRM" shows only for the fixed CRM web prefix.
     */
    override fun contactLoaded(contact: ContactItem) {
        this.contact = contact
        contact.toString()

        if (contact.crmURL.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.show_more_detail_section).visibility =
                if (contact.id.isNotBlank()) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.add_to_hubspot_contact).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.show_more_detail_section).visibility = View.GONE
            if (contact.crmURL!!.startsWith("https://app.hubspot.com")) {
                findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.add_to_hubspot_contact).visibility = View.GONE
        }
    }

    /**
     * Builds a new player for the recording, streaming from its URL with the current Authorization
     * header, and resets the labels, seek bar and play icon. Nothing changes when the URL or
     * duration is missing.
     */
    private fun setupMediaPlayer(recording: Recording) {
        if (recording.url == null || recording.durationSeconds == null) {
            return
        }

        val uri = recording.url!!

        findViewById<TextView>(R.id.label_initial).text = "00:00"
        findViewById<TextView>(R.id.label_end_time).text =
            convertLongtoTime(recording.durationSeconds)
        // Seek bar works in milliseconds to match getCurrentPosition; for example, 95 s gives a
        // max of 95000 and an end label of "01:35".
        findViewById<SeekBar>(R.id.seek_bar).max = recording.durationSeconds!!.toInt() * 1000


        // The ticker is stopped and the old player released before the field is replaced, so no
        // ticker reads a released player.
        han.removeCallbacks(myRunnable)
        mediaPlayer?.release()
        isPrepared = false
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.ic_play)
        val player = MediaPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        player.apply {
            setAudioAttributes(audioAttributes)
            // Authorization header is sent with the streaming request through the header-map
            // overload of setDataSource.
            setDataSource(this@ConversationDetailActivity,
                Uri.parse(uri),
                mapOf("Authorization" to base_oAuthManager.get().authentication()))
            // Prepares in the background; isPrepared turns true in the prepared listener, and
            // until then play taps show the pause icon without starting audio.
            prepareAsync()
            // On finish, resets the controls and builds a fresh player so the recording can be
            // played again from the start.
            setOnCompletionListener {
                findViewById<AppCompatSeekBar>(R.id.seek_bar).progress = 0
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.ic_play)
                han.removeCallbacksAndMessages(null)
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                // Reads conversationInfo's recording rather than the one passed in, so the rebuild
                // follows any change to the conversation.
                setupMediaPlayer(conversationInfo.recording!!)
            }
            // The only place isPrepared becomes true.
            setOnPreparedListener {
                isPrepared = true
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            setOnErrorListener { _, _, _ -> true }
        }
        mediaPlayer = player
    }

    /**
     * Three states: no player builds one (no playback starts); playing pauses and stops the
     * ticker; otherwise starts if prepared and starts the ticker.
     */
    @Click(R.id.btn_play)
    fun onPlayClick() {
        // Happens after onPause when conversation.value had no recording for onResume; a second
        // tap is then needed to play.
        if (mediaPlayer == null) {
            conversationInfo.recording?.let { setupMediaPlayer(it) }
        } else if (mediaPlayer!!.isPlaying) {
            findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.ic_play)
            mediaPlayer?.pause()
            han.removeCallbacks(myRunnable)
        } else {
            // Without preparation the tap only switches the icon and starts the ticker, which then
            // reads position 0.
            if (isPrepared) {
                mediaPlayer?.start()
            }
            findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.ic_conversation_pause)
            // Run directly once to update the labels now; it then posts itself every 100 ms until
            // removed.
            myRunnable.run()
        }
    }

    /**
     * Wires the screen. It attaches the presenter to the scope and view, sets up the debounced
     * redraw and the toolbar, and observes the shared lists. It then publishes the conversation
     * and starts the contact loads. The subject subscription must exist before any observer emits,
     * or early emissions would be lost.
     */
    override fun onViewInit() {
        super.onViewInit()
        // Ties the presenter to this screen's scope before it receives the view.
        scope.attach(presenter)
        presenter.takeView(this)

        // The 1 ms debounce runs on the main thread, so emissions that arrive together, such as
        // all cached LiveData values delivered when observation starts, lead to a single updateUI.
        uiUpdateSubject.debounce(1, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                updateUI()
            })

        val myToolbar = findViewById<View>(R.id.contact_detail_toolbar) as Toolbar
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.drawable.back_arrow);
        myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The view model is scoped to this activity; its three lists fill roles, routing schemes
        // and org users used by updateUI and onContactMatched.
        val cradleViewModel = ViewModelProvider(this, cradleVMFactory).get(CradleViewModel::class.java)
        logger.debug("ConversationDetailActivity after view model, callType: $callType")

        // Each delivery replaces the cached list and requests a redraw; the emitted value itself
        // is ignored.
        cradleViewModel.getOrgUserList().observe(this@ConversationDetailActivity) {
            orgUsers = it
            uiUpdateSubject.onNext("")
        }

        cradleViewModel.getRoles().observe(this@ConversationDetailActivity) {
            roles = it
            uiUpdateSubject.onNext("")
        }

        cradleViewModel.getRoutingSchems().observe(this@ConversationDetailActivity) {
            routingSchemes = it
            uiUpdateSubject.onNext("")
        }

        conversation.observe(this@ConversationDetailActivity) {
            uiUpdateSubject.onNext("")
        }

        // Publishing the conversation makes its observer request the first redraw.
        conversation.value = conversationInfo

        // Starts the type-specific contact loads; their results arrive later in contactLoaded and
        // onContactMatched.
        callTypeFunction()
    }
}
