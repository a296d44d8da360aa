/*
 * Shows one contact's name, company, avatar, phone numbers and CRM links, and turns a tapped
 * number into an outgoing call. The presenter loads the contact and hands it back through
 * contactLoaded, and a tapped number arrives through onPhoneNumberClicked from the presenter's
 * event subscription. A call goes through makeCall (microphone check, E.164 formatting, network
 * check), then presenter.callNumber, which stores the number and calls gotoInCallActivity for the
 * remaining checks before navigating. Permission results return through
 * onRequestPermissionsResult, which replays the waiting call, and onBackPressed's result code
 * reports whether onAddContactResult ran.
 */
package cradle.android.io.cradle.ui.contactdetail

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.checkNetworkAvailable
import cradle.android.io.cradle.utils.checkPermissionForCall
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionForCall
import cradle.android.io.cradle.utils.requestPermissionForMicrophone
import cradle.android.io.cradle.utils.requestPermissionInSetting
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NumberUtils

import dagger.Lazy

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton
import cradle.android.io.cradle.utils.CONST

open class ContactDetailActivity : ActionActivity(), ContactDetailView {
    override fun onPhoneNumberClicked(phoneNumber: String) {
        makeCall(phoneNumber)
    }

    /**
     * Microphone permission is checked first. If it is missing, the number is kept and the call
     * resumes from onRequestPermissionsResult with request code 10004.
     */
    private fun makeCall(originNumber: String) {
        if (!checkPermissionForMicrophone()) {
            // 10004: microphone permission request
            pendingNumber = originNumber
            requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
        } else {
            // The number is trimmed before formatting. An empty result means it could not be put in
            // E.164 form, so an alert is shown and no call is made.
            val formatNumberToE164 = numberUtils.get().formatNumberToE164(originNumber.trim())
            if (formatNumberToE164.isEmpty()) {
                alert(resources.getString(R.string.cd_phone_number_need_e164)) {
                    this.title = resources.getString(R.string.cd_wrong_phone_number)
                    okButton { }
                }.show()
                return
            }
            // When checkNetworkAvailable returns false, this method starts no call and shows
            // nothing itself.
            if (checkNetworkAvailable()) {
                // Both forms go to the presenter, which keeps them so a later permission grant can
                // replay the same call through continueLastCall.
                presenter.callNumber(formatNumberToE164, originNumber)
            }
        }
    }

    override fun gotoInCallActivity(number: String, originNumber: String) {
        // This runs again when continueLastCall replays a call, so both permissions are checked
        // here too. No pendingNumber is set on this path, so a microphone grant falls back to
        // presenter.continueLastCall.
        if (!checkPermissionForMicrophone()) {
            requestPermissionForMicrophone(CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION)
        } else {
            // A granted call permission comes back as continueLastCall, which re-enters this
            // method and reaches the navigator.
            if (!checkPermissionForCall()) {
                // 10021: call permission request
                requestPermissionForCall(CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION)
            } else navigator.gotoCallingOutActivityWithCallingInfo(
                CallingInfoItem(number, number, originNumber, contact),
                CONST.ACTIVITY_RETURN_CODE.RC_DETAIL_IN_CALL
            )
        }
    }

    /**
     * Called for both the first load and the reload after adding a contact, so every view is reset
     * each time, not only added to.
     */
    override fun contactLoaded(contact: ContactItem) {
        this.contact = contact
        findViewById<TextView>(R.id.contact_detail_name).text = contact.name
        findViewById<TextView>(R.id.contact_detail_company).text = contact.company
        // Only an exact, case-sensitive "company" gets the company icon; every other value, null
        // included, gets the person icon.
        if (contact.contactType.equals("company")) {
            Glide.with(this).load(R.drawable.ic_contact_company).into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
        } else {
            Glide.with(this).load(R.drawable.ic_contact).into(findViewById<CircleImageView>(R.id.contact_detail_avatar))
        }
        // A new adapter is set on each load, so a reload replaces the whole list. An empty list
        // hides the view.
        if (!contact.phones.isEmpty()) {
            findViewById<RecyclerView>(R.id.phone_list).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.phone_list).adapter = PhoneListAdapter(contact.phones)
        } else findViewById<RecyclerView>(R.id.phone_list).visibility = View.GONE
        // With no CRM type the more-detail section is shown and the CRM link hidden. Otherwise
        // crmURL must be non-null, and the link is shown only for URLs with this exact prefix.
        if (contact.crmType.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.show_more_detail_section).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.show_more_detail_section).visibility = View.GONE

            if (contact.crmURL!!.startsWith("https://app.hubspot.com")) {
                findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.show_contact_in_hubspot).visibility = View.GONE
            }
        }
    }

    /**
     * Lazy, so NumberUtils is created on the first get(), which is in makeCall.
     */
    @Inject
    lateinit var numberUtils: Lazy<NumberUtils>
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: ContactDetailPresenter
    /**
     * Must be set before onViewInit, which passes it to loadContact.
     */
    lateinit var contactId: String
    private lateinit var contact: ContactItem
    @Inject
    lateinit var scope: Scope
    /**
     * Set only by onAddContactResult; chooses RESULT_OK over RESULT_CANCELED in onBackPressed.
     */
    private var changed = false
    /**
     * The number tapped while the microphone was not yet allowed; it is called once it is.
     */
    private var pendingNumber: String? = null
    override fun setupActivityComponent() {
        // The base setup runs first, then this activity's fields are injected through a
        // subcomponent built with ActivityModule(this).
        super.setupActivityComponent()
        CradleApplication.get()
                .appComponent
                .plus(ActivityModule(this)).inject(this)
    }

    override fun onViewInit() {
        super.onViewInit()
        val toolbar = findViewById<View>(R.id.contact_detail_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The view is given to the presenter before loadContact, because the load callbacks call
        // view methods.
        scope.attach(presenter)
        presenter.takeView(this)
        presenter.loadContact(contactId)
    }

    /**
     * Marks the contact as changed and reloads it through loadPhoneContact, which also ends in
     * contactLoaded.
     */
    fun onAddContactResult(resultCode: Int, data: Intent?) {
        // 10003: add contact request
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_ADD_CONTACT, resultCode, data)
        changed = true
        presenter.loadPhoneContact(contactId)
    }

    /**
     * Adds no menu items of its own; the result comes straight from the base class.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit_contact -> {
                // Edit and more-detail both use RC_CONTACT_VIEW as their request code.
                navigator.gotoEditContactForResult(contactId, CONST.ACTIVITY_RETURN_CODE.RC_CONTACT_VIEW)
                return true
            }
            // The toolbar's home button acts like back, so it sets the same result.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onLoadContactError() {
        alert(resources.getString(R.string.cd_fail_load_contact)) {
            // Closing the alert ends the activity, since there is no contact to show.
            okButton { finish() }
        }.show()
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only the first grant result is read, and only when permissions is non-empty.
        if (requestCode == CONST.ACTIVITY_RETURN_CODE.RC_CALL_PHONE_PERMISSION && permissions.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.continueLastCall()
            } else {
                // A refusal sends the user to a prompt for the app settings instead of asking
                // again.
                requestPermissionInSetting(
                        resources.getString(R.string.cd_error_contacts_permission_needed)
                )

            }
        } else if (requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && permissions.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The stored number is cleared before makeCall so a later grant does not redial
                // it. Example: tapping a number with no microphone access stores it, and the grant
                // calls makeCall with it. With nothing stored, the request came from
                // gotoInCallActivity and the presenter's last call is replayed.
                pendingNumber?.let { pendingNumber = null; makeCall(it) } ?: presenter.continueLastCall()
            } else {
                requestPermissionInSetting(
                    resources.getString(R.string.cd_error_microphone_permission_needed_setting))
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // An empty Intent is returned in both cases; only the result code carries information.
        val data = Intent()
        if (changed) setResult(Activity.RESULT_OK, data)
        else setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    fun onClickMoreDetail() {
        navigator.gotoContactMoreDetailForResult(contactId, CONST.ACTIVITY_RETURN_CODE.RC_CONTACT_VIEW)
    }

    fun onClickOpenHubSpot() {
        // Does nothing when crmURL is null or empty. contact must already be loaded.
        if (!contact.crmURL.isNullOrEmpty()) {
            val uri = Uri.parse(contact.crmURL)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

}
