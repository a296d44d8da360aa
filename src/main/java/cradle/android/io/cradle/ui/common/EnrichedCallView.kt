/*
 * Shows the details of one call: caller name, company, connect type, role, routing, CRM company
 * and status, a likely-user block with presence icon and talk duration, a call timer, and a link
 * row. Initial text can come from XML attributes in init. After that, updateEnrichedCallInfo
 * pushes new values through the private setters. Each setter writes a text view and shows or hides
 * its section depending on whether the value is blank. Each lookup goes through findViewById on
 * every call, so no view references are held between calls.
 */
package cradle.android.io.cradle.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import cradle.android.io.cradle.R
import cradle.android.io.cradle.utils.d

class EnrichedCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Connect-type values are compared against the lowercased input, so "Smart" and "SMART" both
     * match CONNECT_TYPE_SMART_CONNECT.
     */
    companion object {
        const val CONNECT_TYPE_TRANSFERRED_IN = "transferredin"
        const val CONNECT_TYPE_SMART_CONNECT = "smart"
    }

    init {
        // The layout is attached to this view as root. It must be inflated before any findViewById
        // below, or those lookups would find nothing.
        LayoutInflater.from(context).inflate(R.layout.enriched_call, this, true)
        // attrs is null when the view is built in code. In that case every section keeps the
        // visibility set in the layout.
        attrs?.let {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.enriched_call_view_attributes, 0, 0)
            // indices into R.styleable.enriched_call_view_attributes
            populateAttribute(
                attributes.getString(4),
                findViewById<TextView>(R.id.name),
                findViewById<LinearLayout>(R.id.name_section)
            )
            populateAttribute(
                attributes.getString(0),
                findViewById<TextView>(R.id.company),
                findViewById<LinearLayout>(R.id.company_section)
            )
            populateAttribute(
                attributes.getString(1),
                findViewById<TextView>(R.id.connect_type),
                findViewById<LinearLayout>(R.id.connect_type_section)
            )
            populateAttribute(
                attributes.getString(6),
                findViewById<TextView>(R.id.role),
                findViewById<LinearLayout>(R.id.role_section)
            )
            populateAttribute(
                attributes.getString(5),
                findViewById<TextView>(R.id.routing),
                findViewById<LinearLayout>(R.id.routing_section)
            )
            populateAttribute(
                attributes.getString(2),
                findViewById<TextView>(R.id.crm_company),
                findViewById<LinearLayout>(R.id.crm_company_section)
            )
            populateAttribute(
                attributes.getString(3),
                findViewById<TextView>(R.id.crm_status),
                findViewById<LinearLayout>(R.id.crm_status_section)
            )
            // Releases the TypedArray after its last getString; it must not be read after this.
            attributes.recycle()
        }

        // Set after inflation so the inflated sections stack top to bottom.
        orientation = VERTICAL
    }

    /**
     * A null or blank value hides the section. A non-blank value only sets the text and never sets
     * VISIBLE, so the section keeps its layout visibility.
     */
    private fun populateAttribute(
        attrValue: String?, textView: TextView, textSection: LinearLayout
    ) {
        if (!attrValue.isNullOrBlank()) {
            textView.text = attrValue
        } else textSection.visibility = View.GONE
    }

    /**
     * The text is written even when blank, so a hidden role view holds the empty or null value
     * rather than the previous role.
     */
    private fun setRole(role: String?) {
        findViewById<TextView>(R.id.role).text = role
        if (role.isNullOrBlank()) findViewById<LinearLayout>(R.id.role_section).visibility = View.GONE
        else findViewById<LinearLayout>(R.id.role_section).visibility = View.VISIBLE
    }

    /**
     * Only visibility changes here; the connect_type text is never written. For example, "SMART"
     * lowercases to "smart" and is hidden, while "transferredin" is shown.
     */
    private fun setConnectType(connectType: String?) {
        if (connectType.isNullOrBlank() || CONNECT_TYPE_SMART_CONNECT == connectType.toLowerCase()) {
            findViewById<LinearLayout>(R.id.connect_type_section).visibility = View.GONE
        } else findViewById<LinearLayout>(R.id.connect_type_section).visibility = View.VISIBLE
    }

    /**
     * Unlike the other setters, the text is written only for a non-blank name. A blank update
     * hides the section but keeps the old text, which name() still returns.
     */
    private fun setName(name: String?) {
        if (name.isNullOrBlank()) findViewById<LinearLayout>(R.id.name_section).visibility = View.GONE
        else {
            findViewById<LinearLayout>(R.id.name_section).visibility = View.VISIBLE
            findViewById<TextView>(R.id.name).text = name
        }
    }


    private fun setCompany(company: String?) {
        findViewById<TextView>(R.id.company).text = company
        if (company.isNullOrBlank()) findViewById<LinearLayout>(R.id.company_section).visibility =
            View.GONE
        else findViewById<LinearLayout>(R.id.company_section).visibility = View.VISIBLE
    }

    private fun setCrmCompany(company: String?) {
        // The string resource is formatted even when company is null. The section is then hidden,
        // so that text is never shown.
        findViewById<TextView>(R.id.crm_company).text = resources.getString(R.string.cd_company_of, company)
        if (company.isNullOrBlank()) findViewById<LinearLayout>(R.id.crm_company_section).visibility =
            View.GONE
        else findViewById<LinearLayout>(R.id.crm_company_section).visibility = View.VISIBLE
    }

    private fun setRouting(routing: String?) {
        findViewById<TextView>(R.id.routing).text = routing
        if (routing.isNullOrBlank()) findViewById<LinearLayout>(R.id.routing_section).visibility =
            View.GONE
        else findViewById<LinearLayout>(R.id.routing_section).visibility = View.VISIBLE

    }

    /**
     * elapsedRealtime takes priority over callStatus. A non-null elapsedRealtime becomes the
     * Chronometer base, which counts up from that elapsed-realtime instant. Otherwise a callStatus
     * is shown as static text, and with neither the timer is hidden.
     */
    private fun setCallingTiming(
        elapsedRealtime: Long? = null, callStatus: String? = null
    ) {
        if (elapsedRealtime != null) {
            findViewById<Chronometer>(R.id.id_chronometer).visibility = View.VISIBLE
            findViewById<Chronometer>(R.id.id_chronometer).base = elapsedRealtime
            findViewById<Chronometer>(R.id.id_chronometer).start()
        } else if (callStatus != null) {
            // Stopped before the text is set, so a running tick cannot overwrite the status text.
            findViewById<Chronometer>(R.id.id_chronometer).stop()
            findViewById<Chronometer>(R.id.id_chronometer).visibility = View.VISIBLE
            findViewById<Chronometer>(R.id.id_chronometer).text = callStatus
        } else {
            findViewById<Chronometer>(R.id.id_chronometer).stop()
            // INVISIBLE keeps the timer's space in the layout, unlike the GONE used for other
            // sections.
            findViewById<Chronometer>(R.id.id_chronometer).visibility = View.INVISIBLE
        }
    }


    private fun setCrmStatus(status: String?) {
        findViewById<TextView>(R.id.crm_status).text = status
        if (status.isNullOrBlank()) findViewById<LinearLayout>(R.id.crm_status_section).visibility =
            View.GONE
        else findViewById<LinearLayout>(R.id.crm_status_section).visibility = View.VISIBLE
    }

    /**
     * Both likely-user sections are shown if either name or status is non-blank. A null name or
     * status leaves its previous text in place, and a blank status leaves the previous presence
     * icon.
     */
    private fun setLikelyUser(name: String? = null, status: String? = null, duration: Int? = null) {

        if (name.isNullOrBlank() && status.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.likely_user_section).visibility = View.GONE
            findViewById<LinearLayout>(R.id.likely_user_duration_section).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.likely_user_section).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.likely_user_duration_section).visibility = View.VISIBLE
        }

        if (name != null) findViewById<TextView>(R.id.likely_user).text = name

        if (status != null) {
            findViewById<TextView>(R.id.likely_user_presence).text = status
            if (!status.isBlank()) {

                // Statuses are matched case-insensitively by lowercasing both sides: "available"
                // gives green; "away", "idle", "outOfOffice" and "awayFromDesk" give orange;
                // "busy", "onACall", "doNotDisturb" and "inAMeeting" give red. Any other status
                // gives grey.
                findViewById<ImageView>(R.id.likely_user_presence_icon).setImageDrawable(
                    when (status.toLowerCase()) {
                        "available".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_green, null)
                        }
                        "away".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_orange, null)
                        }
                        "idle".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_orange, null)
                        }
                        "outOfOffice".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_orange, null)
                        }
                        "awayFromDesk".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_orange, null)
                        }
                        "busy".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_red, null)
                        }
                        "onACall".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_red, null)
                        }
                        "doNotDisturb".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_red, null)
                        }
                        "inAMeeting".toLowerCase() -> {
                            resources.getDrawable(R.drawable.presence_red, null)
                        }
                        else -> {
                            resources.getDrawable(R.drawable.presence_grey, null)
                        }
                    }
                )
            }
        }

        // duration is split into hours, minutes and seconds; for example, 3725 gives hour 1,
        // minute 2, sec 5. A null duration keeps the previous text, and the section's visibility
        // depends only on name and status.
        if (duration != null) {
            val sec = duration % 60
            val minute = (duration / 60) % 60
            val hour = (duration / 60) / 60
            findViewById<TextView>(R.id.likely_user_duration).text =
                resources.getString(R.string.cd_talk_duration, hour, minute, sec)
        }
    }

    /**
     * Hides the shared link row that showHubSpotView and showXeroView fill.
     */
    fun hideHubSpotView() {
        findViewById<LinearLayout>(R.id.go_to_hubspot).visibility = View.GONE
    }

    /**
     * Returns the last non-blank name set, because setName does not clear the text.
     */
    fun name(): String {
        return findViewById<TextView>(R.id.name).text.toString()
    }

    /**
     * The same row, icon view and label serve both link variants; only the drawable and string
     * resources differ.
     */
    fun showHubSpotView() {
        findViewById<LinearLayout>(R.id.go_to_hubspot).visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.ic_open_hubspot).into(findViewById<ImageView>(R.id.icon_hubspot))
        findViewById<TextView>(R.id.text_hubspot).text =
            resources.getText(R.string.text_open_in_hubspot)
    }

    fun showXeroView() {
        findViewById<LinearLayout>(R.id.go_to_hubspot).visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.ic_xero_logo).into(findViewById<ImageView>(R.id.icon_hubspot))
        findViewById<TextView>(R.id.text_hubspot).text = resources.getText(R.string.text_open_in_xero)
    }

    /**
     * Every section is rewritten on each call. Arguments left at their default null hide their
     * sections, apart from the text that setName and setLikelyUser keep.
     */
    fun updateEnrichedCallInfo(
        name: String? = null,
        company: String? = null,
        elapsedRealTime: Long? = null,
        callStatus: String? = null,
        connectType: String? = null,
        role: String? = null,
        routing: String? = null,
        crmStatus: String? = null,
        likelyUser: String? = null,
        likelyUserPresence: String? = null,
        likelyUserDuration: Int? = null,
        matchContact: Int = -1,
        contactNumber: String? = null
    ) {
        d("EnrichedCallView, updateEnrichedCallInfo, name: $name, company: $company, elapsedRealTime: $elapsedRealTime, callStatus: $callStatus" +
                ", connectType: $connectType, role: $role, routing:$routing, crmStatus: $crmStatus, likelyUser: $likelyUser, likelyUserDuration:$likelyUserDuration, likelyUserPresence:$likelyUserPresence"
        )

        setName(name)
        // When more than one contact matched, the company row shows a formatted count and number
        // instead of the company. For example, matchContact 3 formats text_n_number_contact with 3
        // and contactNumber. The default of -1, or a value of 1, uses company.
        if (matchContact > 1) setCompany(
            java.lang.String.format(context.getString(R.string.text_n_number_contact), matchContact, contactNumber)
        )
        else setCompany(company)
        // Receives the plain company even when the company row above shows the match count.
        setCrmCompany(company)
        setRouting(routing)
        setCrmStatus(crmStatus)
        setRole(role)
        setLikelyUser(likelyUser, likelyUserPresence, likelyUserDuration)
        setConnectType(connectType)
        // Runs after setRole and setLikelyUser so smart connections override the visibility they
        // set. Moving it earlier would let those setters show the sections again.
        if (connectType?.toLowerCase() == CONNECT_TYPE_SMART_CONNECT) {
            hideRole()
            hideLikelyUser()
        }
        // Runs last and touches only the timer, so it does not depend on the section updates
        // above.
        setCallingTiming(elapsedRealTime, callStatus)
    }

    private fun hideRole() {
        findViewById<LinearLayout>(R.id.role_section).visibility = View.GONE
    }

    private fun hideLikelyUser() {
        findViewById<LinearLayout>(R.id.likely_user_section).visibility = View.GONE
        findViewById<LinearLayout>(R.id.likely_user_duration_section).visibility = View.GONE
    }

}
