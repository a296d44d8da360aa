/*
 * Shows one conversation as a row of the call log list, inflated from call_log_list_item by the
 * AndroidAnnotations-generated subclass. Both constructors set full-width layout params and inject
 * dependencies before any binding happens. bindData stores the conversation and its list position,
 * then sets the name and secondary lines, text colours, status icon, avatar, callback tint and
 * time stamp. A click on the row reads those stored values to open the conversation detail screen,
 * and clickSelf posts a callback event on EventBus. Either call needs a bind first, because data
 * is lateinit.
 */
package cradle.android.io.cradle.ui.home.callloglist

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.home.ConversationDetailActivity_
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Conversation
import cradle.android.io.cradle.utils.e
import cradle.android.io.cradle.utils.formatLower
import cradle.android.io.cradle.utils.getColorNew

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.call_log_list_item.view.*

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EViewGroup
import org.greenrobot.eventbus.EventBus

/**
 * The class is open because AndroidAnnotations generates a subclass that inflates this layout, and
 * the synthetic view properties resolve against those inflated children.
 */
@EViewGroup(R.layout.call_log_list_item)
open class ConversationItemView : LinearLayout {

    /**
     * Filled by init from the application's component graph, extended with a UIModule for this
     * view's context.
     */
    @Inject
    lateinit var logger: CDAppLogger

    /**
     * The last bound list index; -1 means none was given, and only 0 marks the row as the latest
     * conversation when the detail screen is opened.
     */
    private var position = -1

    /**
     * Runs from both constructors, so injected fields are set before bindData or any click can use
     * them.
     */
    fun init(context: Context) {
        CradleApplication
            .get()
            .appComponent
            .plus(UIModule(context))
            .inject(this)
    }

    /**
     * Set only by bindData; clickCallBack and clickSelf throw UninitializedPropertyAccessException
     * if they run before a successful bind.
     */
    lateinit var data: Conversation

    @Click
    fun clickCallBack(view: View) {

        // For "contact" and "number" parties the call type depends on contactId, not on the party
        // type: a "number" party with contactId "42" opens as "contact", and a "contact" party
        // with a blank contactId opens as "number".
        var callType = "contact"
        // Every branch passes isLatestConversation as true only when position is 0, so a view
        // bound with the default -1 never counts as latest.
        when (data.otherParty?.type) {

            "contact" -> {

                // if contactId is not blank, send that contactId
                // else try to send number
                if (data.contactId.isNotBlank()) {
                    callType = "contact"
                    ConversationDetailActivity_.intent(context)
                        .conversationInfo(data)
                        .isLatestConversation(if (position == 0) true else false)
                        .callType(callType)
                        .start()
                } else {
                    callType = "number"
                    ConversationDetailActivity_.intent(context)
                        .conversationInfo(data)
                        .isLatestConversation(if (position == 0) true else false)
                        .callType(callType)
                        .start()
                }
            }

            "number" -> {

                // if contactId is not blank, send that contactId
                // else try to send number
                if (data.contactId.isNotBlank()) {
                    callType = "contact"
                    ConversationDetailActivity_.intent(context)
                        .conversationInfo(data)
                        .isLatestConversation(if (position == 0) true else false)
                        .callType(callType)
                        .start()
                } else {
                    callType = "number"
                    ConversationDetailActivity_.intent(context)
                        .conversationInfo(data)
                        .isLatestConversation(if (position == 0) true else false)
                        .callType(callType)
                        .start()
                }
            }

            "company" -> {

                // Company and team parties pass their own type through unchanged.
                callType = "company"
                ConversationDetailActivity_.intent(context)
                    .conversationInfo(data)
                    .isLatestConversation(if (position == 0) true else false)
                    .callType(callType)
                    .start()
            }

            "team" -> {

                callType = "team"
                ConversationDetailActivity_.intent(context)
                    .conversationInfo(data)
                    .isLatestConversation(if (position == 0) true else false)
                    .callType(callType)
                    .start()
            }

            else -> {

                // A null otherParty, or any type not listed above, opens the detail screen with an
                // empty call type.
                callType = ""
                ConversationDetailActivity_.intent(context)
                    .conversationInfo(data)
                    .isLatestConversation(if (position == 0) true else false)
                    .callType(callType)
                    .start()
            }
        }

    }

    constructor(context: Context) : super(context) {
        // Rows built in code fill the parent's width and wrap their height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        init(context)
    }

    /**
     * Used when the view is inflated from XML; it applies the same layout params and injection as
     * the code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        init(context)
    }

    /**
     * Items whose payload is not a Conversation are ignored, so a recycled view keeps whatever it
     * showed before.
     */
    fun bindData(data: SearchResultItem, position: Int = -1) {

        if (data.data is Conversation) {
            bindData(data.data as Conversation, position)
        }
    }

    fun bindData(data: Conversation?, position: Int = -1) {

        // A null conversation leaves data, position and every child view as they were.
        if(data == null) {
            return
        }

        this.position = position
        this.data = data
        // Sizes are set in raw pixels divided by the font scale. At fontScale 1.3, a dimension
        // that resolves to 36.4px is set as 28px, which undoes the user's font scaling for
        // sp-based sizes.
        val fontScale = resources.configuration.fontScale

        call_log_list_item_begin_time.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (resources.getDimension(R.dimen.call_log_time_text_size)) / fontScale
        )

        call_log_list_item_name.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (resources.getDimension(R.dimen.call_log_number)) / fontScale
        )

        call_log_list_item_name.text = data.primaryInfo

        // Both branches set visibility, so a recycled row that had hidden the line shows it again
        // when text is present.
        if (data.secondaryInfo.isBlank()) {
            call_log_list_item_company.visibility = View.GONE
        } else {
            call_log_list_item_company.visibility = View.VISIBLE
            call_log_list_item_company.text = data.secondaryInfo
        }


        // Saturation 1 leaves the icon's colours as they are, and saturation 0 renders it in grey;
        // a null allowCallback takes the grey branch.
        var colorFilter: ColorMatrixColorFilter? = null

        // callback icon is greyed out when callback is not allowed
        if (data.allowCallback == true) {
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            colorFilter = ColorMatrixColorFilter(matrix)
        }

        call_log_list_call_back.colorFilter = colorFilter

        // A null actionNeeded is treated like false and gets the normal black64 colour.
        if (data.actionNeeded == true) {
            call_log_list_item_name.setTextColor(resources.getColorNew(R.color.missed_phone))
            call_log_list_item_company.setTextColor(resources.getColorNew(R.color.missed_phone))
        } else {
            call_log_list_item_name.setTextColor(resources.getColorNew(R.color.black64))
            call_log_list_item_company.setTextColor(resources.getColorNew(R.color.black64))
        }

        // Both spellings of dialled map to one icon, "missed" and "failed" share an icon, and
        // "transferred" and "transferred-out" share an icon. Any other status, including null,
        // hides the icon.
        when (data.status) {
            "dialed", "dialled" -> {
                call_log_list_item_direction.setImageResource(R.drawable.dialled_out)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "answered" -> {
                call_log_list_item_direction.setImageResource(R.drawable.answered)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "missed" -> {
                call_log_list_item_direction.setImageResource(R.drawable.failed)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "declined" -> {
                call_log_list_item_direction.setImageResource(R.drawable.declined)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "transferred" -> {
                call_log_list_item_direction.setImageResource(R.drawable.transferred)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "noanswer" -> {
                call_log_list_item_direction.setImageResource(R.drawable.no_answer)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "failed" -> {
                call_log_list_item_direction.setImageResource(R.drawable.failed)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "voicemail" -> {
                call_log_list_item_direction.setImageResource(R.drawable.voicemail)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "transferred-out" -> {
                call_log_list_item_direction.setImageResource(R.drawable.transferred)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "transferred-in" -> {
                call_log_list_item_direction.setImageResource(R.drawable.transferred_revert)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            "inprogress" -> {
                call_log_list_item_direction.setImageResource(R.drawable.ic_ongoing_call)
                call_log_list_item_direction.visibility = View.VISIBLE
            }
            else -> {
                call_log_list_item_direction.visibility = View.GONE
            }
        }

        // Hidden at the start of every bind; only the team branch below sets a drawable on it.
        call_log_present_color.visibility = View.GONE

        // For contact, company and number parties, a non-blank contactId picks the known icon with
        // the contact border, and a blank one picks the unknown icon and border.
        when (data.otherParty?.type) {

            "contact" -> {

                if (data.contactId.isNotBlank()) {
                    Glide.with(this)
                        .load(R.drawable.ic_contact)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_contact)
                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_contact_unknown)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_unknown)
                }
            }

            "company" -> {

                if (data.contactId.isNotBlank()) {
                    Glide.with(this)
                        .load(R.drawable.ic_contact_company)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_contact)

                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_contact_unknown)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_unknown)
                }
            }

            "team" -> {

                Glide.with(this)
                    .load(R.drawable.ic_contact_team)
                    .into(call_log_list_avatar)

                // Color.parseColor throws on strings it cannot parse. The catch logs the error and
                // leaves the avatar border unchanged from what it was before.
                if (data.presenceColor != null && !data.presenceColor.isNullOrBlank()) {
                    try {
                        call_log_list_avatar.borderColor = Color.parseColor(data.presenceColor)

                        call_log_present_color.setImageDrawable(
                            ColorDrawable(Color.parseColor(data.presenceColor)))

                    } catch (e: Exception) {
                        e(e)
                    }
                } else {
                    call_log_list_avatar.borderColor = context.getColor(R.color.color_team)
                }
            }

            "number" -> {

                if (data.contactId.isNotBlank()) {
                    Glide.with(this)
                        .load(R.drawable.ic_contact)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_contact)
                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_contact_unknown)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_unknown)
                }
            }
            else -> {
                // An unlisted or null party type counts as known only when both the primary and
                // the secondary text are non-blank.
                if (!data.primaryInfo.isNullOrBlank() && !data.secondaryInfo.isNullOrBlank()) {
                    Glide.with(this)
                        .load(R.drawable.ic_contact)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_contact)
                } else {
                    Glide.with(this)
                        .load(R.drawable.ic_contact_unknown)
                        .into(call_log_list_avatar)

                    call_log_list_avatar.borderColor = context.getColor(R.color.color_unknown)
                }
            }
        }

        // callAtLong holds seconds; getShortTime turns them into the label.
        call_log_list_item_begin_time.text = getShortTime(this.data.callAtLong)
    }

    /**
     * Returns "" for null. Otherwise it scales seconds to milliseconds, formats calls from today
     * as "HH:mm" (for example 14:05) and older calls as "dd-MMM", both in English, and passes the
     * result through formatLower.
     */
    private fun getShortTime(second: Long?): String? {

        if (second == null) {
            return ""
        }

        val df: SimpleDateFormat
        if (DateUtils.isToday(second * 1000)) {
            df = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        } else {
            df = SimpleDateFormat("dd-MMM", Locale.ENGLISH)
        }
        return df.formatLower(second * 1000)
    }

    /**
     * Posts only when allowCallback is not false, so a null value still posts, unlike the tint in
     * bindData, which greys the icon for null. The event carries callBack in the first three
     * fields of the CallingInfoItem, then "0" and primaryInfo.
     */
    fun clickSelf() {
        if (data.allowCallback != false) {
            EventBus.getDefault().post(CallLogCallBackEvent(
                CallingInfoItem(
                    data.callBack,
                    data.callBack,
                    data.callBack,
                    "0",
                    data.primaryInfo,
                    "",
                    "",
                    null
                ), true))
        }
    }

    fun longCallBack() {
    }
}
