/*
 * Renders one ICallLogItem as a call-log row. bindData stores the item and then sets, in order,
 * the text sizes, the call-back button, the company line, the name colour, the direction icon, the
 * avatar, the presence border, the name and the start time. It looks up child views by id on every
 * call, so the row layout holding those ids must already be inside this view. The click handlers
 * and longClick read the stored item, so bindData must run before them. Avatar and row clicks post
 * a CallLogItemClickEvent only for a valid callee contact id.
 */
package cradle.android.io.cradle.ui.home.callloglist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso

import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.ICallLogItem
import cradle.android.io.cradle.ui.base.IListItemView
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.TimeUtil
import cradle.android.io.cradle.utils.e
import cradle.android.io.cradle.utils.getColorNew

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

/**
 * Only a Context constructor exists, so lint's ViewConstructor check is suppressed.
 */
@SuppressLint("ViewConstructor")
open class CallLogListItemView(context: Context) : LinearLayout(context),
    IListItemView<ICallLogItem> {

    override fun bindData(data: ICallLogItem) {
        this.data = data
        // Sizes are divided by fontScale and applied in raw pixels. A 42px dimension with
        // fontScale 1.5 becomes 28px, which cancels the system font scaling when the dimension is
        // in sp.
        val fontSize = resources.configuration.fontScale
        findViewById<TextView>(R.id.call_log_list_item_begin_time)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.call_log_time_text_size) / fontSize
            )


        findViewById<TextView>(R.id.call_log_list_item_name)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.call_log_number) / fontSize
            )

        // INVISIBLE keeps the button's space in the layout. callBack checks this same visibility.
        if (data.isCallable()) {
            findViewById<ImageView>(R.id.call_log_list_call_back).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.call_log_list_call_back).visibility = View.INVISIBLE
        }


        // Must come after data is assigned above, because updateDetail reads it.
        updateDetail()

        // Both branches set a colour, so rebinding with a different status replaces the earlier
        // one.
        if (data.provideCallStatus() == CONST.CALL_STATUS.MISSED) {
            findViewById<TextView>(R.id.call_log_list_item_name).textColor =
                resources.getColorNew(R.color.missed_phone)
        } else {
            findViewById<TextView>(R.id.call_log_list_item_name).textColor =
                resources.getColorNew(R.color.black64)
        }

        // Only IN and OUT show an arrow. Any other direction hides the icon with GONE and frees
        // its space.
        when (data.provideCallDirection()) {
            CONST.CALL_DIRECTION.IN -> {
                findViewById<ImageView>(R.id.call_log_list_item_direction)
                    .setImageResource(R.drawable.incoming_calls)
                findViewById<ImageView>(R.id.call_log_list_item_direction).visibility = View.VISIBLE
            }
            CONST.CALL_DIRECTION.OUT -> {
                findViewById<ImageView>(R.id.call_log_list_item_direction)
                    .setImageResource(R.drawable.outgoing_calls)
                findViewById<ImageView>(R.id.call_log_list_item_direction).visibility = View.VISIBLE
            }
            else -> {
                findViewById<ImageView>(R.id.call_log_list_item_direction).visibility = View.GONE
            }
        }

        // Both avatars are centre-cropped to the same square size taken from call_log_avatar_dp.
        // Client calls get the team icon and all others the single-contact icon.
        when (data.provideCallType()) {
            CONST.CALL_TYPE.CLIENT_CALL ->
                Picasso.get().load(R.drawable.ic_contact_team).centerCrop()
                    .resize(
                        resources.getDimensionPixelSize(R.dimen.call_log_avatar_dp),
                        resources.getDimensionPixelSize(R.dimen.call_log_avatar_dp)
                    )
                    .into(findViewById<CircleImageView>(R.id.call_log_list_avatar))

            else ->
                Picasso.get().load(R.drawable.ic_contact).centerCrop()
                    .resize(
                        resources.getDimensionPixelSize(R.dimen.call_log_avatar_dp),
                        resources.getDimensionPixelSize(R.dimen.call_log_avatar_dp)
                    )
                    .into(findViewById<CircleImageView>(R.id.call_log_list_avatar))

        }

        // Presence is shown as the avatar border; the separate presence dot stays hidden
        if (!data.providePresenceColor().isNullOrBlank()) {
            // Color.parseColor throws on text it can't read, and the catch then falls back to no
            // border. For example, "#00FF00" gives a green border of width 2, while an unreadable
            // value gives width 0 and a transparent border.
            try {
                findViewById<CircleImageView>(R.id.call_log_list_avatar).setBorderWidth(2)
                findViewById<CircleImageView>(R.id.call_log_list_avatar).borderColor =
                    Color.parseColor(data.providePresenceColor())

                findViewById<CircleImageView>(R.id.call_log_present_color).setImageDrawable(
                    ColorDrawable(Color.parseColor(data.providePresenceColor()))
                )

                findViewById<CircleImageView>(R.id.call_log_present_color).visibility = View.GONE
            } catch (e: Exception) {
                findViewById<CircleImageView>(R.id.call_log_list_avatar).setBorderWidth(0)
                findViewById<CircleImageView>(R.id.call_log_list_avatar).borderColor =
                    context.getColor(android.R.color.transparent)

                findViewById<CircleImageView>(R.id.call_log_present_color).visibility = View.GONE

                e(e)
            }
        } else {
            findViewById<CircleImageView>(R.id.call_log_list_avatar).setBorderWidth(0)
            findViewById<CircleImageView>(R.id.call_log_list_avatar).borderColor =
                context.getColor(android.R.color.transparent)

            findViewById<CircleImageView>(R.id.call_log_present_color).visibility = View.GONE
        }


        // The start time is turned into display text by TimeUtil.getCallLogTime.
        findViewById<TextView>(R.id.call_log_list_item_name).text = data.readableName()
        findViewById<TextView>(R.id.call_log_list_item_begin_time).text =
            TimeUtil.getCallLogTime(
                data.provideCallBeginTime()
            )
    }

    /**
     * Reading this before bindData throws UninitializedPropertyAccessException.
     */
    lateinit var data: ICallLogItem

    /**
     * Cycles the company view's tag: a null or unknown tag becomes "debug", then "tostring", then
     * "company", and "company" falls to the else branch and becomes "debug" again.
     */
    fun longClick() {
        when (findViewById<TextView>(R.id.call_log_list_item_company).tag) {
            "tostring" -> findViewById<TextView>(R.id.call_log_list_item_company).setTag("company")

            "debug" -> findViewById<TextView>(R.id.call_log_list_item_company).setTag("tostring")
            else -> findViewById<TextView>(R.id.call_log_list_item_company).setTag("debug")
        }

        updateDetail()
    }

    /**
     * A null or blank company, such as "  ", hides the line with GONE. Otherwise the line is shown
     * with the company text.
     */
    private fun updateDetail() {
        when {
            data.provideCompany().isNullOrBlank() -> {
                findViewById<TextView>(R.id.call_log_list_item_company).visibility = View.GONE
            }

            else -> {
                findViewById<TextView>(R.id.call_log_list_item_company).visibility = View.VISIBLE
                findViewById<TextView>(R.id.call_log_list_item_company).text = data.provideCompany()
            }
        }
    }


    /**
     * A null id becomes "", which fails the check, so nothing is posted. clickCallLog below
     * behaves the same way.
     */
    fun clickAvatar(view: View) {
        if (isCalleeContactIdValid(data.provideCalleeContactId() ?: "")) {
            EventBus.getDefault().post(CallLogItemClickEvent(data.provideCalleeContactId() ?: ""))
        }
    }

    fun clickCallLog(view: View) {
        if (isCalleeContactIdValid(data.provideCalleeContactId() ?: "")) {
            EventBus.getDefault().post(CallLogItemClickEvent(data.provideCalleeContactId() ?: ""))
        }
    }


    /**
     * clickCallBack and clickItemExtra both go through callBack.
     */
    fun clickCallBack(view: View) {
        callBack(view)
    }


    fun clickItemExtra(view: View) {
        callBack(view)
    }


    /**
     * Returns at once unless bindData made the call-back button VISIBLE, which happens only for
     * callable items.
     */
    private fun callBack(view: View?) {
        if (findViewById<ImageView>(R.id.call_log_list_call_back).visibility != View.VISIBLE) {
            return
        }
    }


    /**
     * Rejects blank ids and the literal "cradle.io". For example, "" and "cradle.io" give false,
     * while "abc123" gives true.
     */
    private fun isCalleeContactIdValid(calleeContactId: String): Boolean {
        return !(calleeContactId.isBlank() || calleeContactId == "cradle.io")
    }

}
