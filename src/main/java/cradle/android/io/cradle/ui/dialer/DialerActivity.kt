/*
 * Runs a phone dialer screen: keypad presses edit a number field, a country selector and a hidden
 * "dial,region" field (for example "44,GB") keep the number's international prefix in step, and
 * the call button turns the field into an E.164 number and posts an event that opens the calling
 * screen. The shared state is the two LiveData values in DialerCountryViewModel. countryCode
 * drives the flag and label. countryDialerCode rewrites the hidden field and the number's prefix.
 * The injected presenter runs the contact search, which every edit refreshes with the field's
 * current text. Dependencies come from setupActivityComponent, and onViewInit wires the observers
 * and Rx listeners.
 */
package cradle.android.io.cradle.ui.dialer

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.databinding.ActivityDialerBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.LoadingProgress
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity_
import cradle.android.io.cradle.ui.home.adapter.SearchResultAdapter
import cradle.android.io.cradle.ui.home.fragments.DialerFragment
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.DialerPanelHelper
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.SnackbarUtils
import cradle.android.io.cradle.utils.checkNetworkAvailable
import cradle.android.io.cradle.utils.getDrawableNew
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_dialer.*

import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.LongClick
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert

import java.net.URLDecoder
import java.util.Collections

import javax.inject.Inject

open class DialerActivity : ActionActivity(), DialerView, DialerPanelHelper.DialerPanelClickedListener,
        CDAppLogger.TagHelper {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var progressBar: LoadingProgress

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var presenter: DialerPresenter

    @Inject
    lateinit var dialerPanelHelper: DialerPanelHelper

    @Inject
    lateinit var numberUtils: NumberUtils

    private var searchResultAdapter: SearchResultAdapter? = null

    /**
     * Filled by AndroidAnnotations from the launching intent's extra. A blank value means
     * onViewInit leaves the number field untouched.
     */
    @JvmField
    @Extra
    protected var preFilled: String = ""

    @Inject
    lateinit var logger: CDAppLogger
    @Inject
    lateinit var oAuthManager: OAuthManager

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    private var curContact: IContactItem? = null

    private lateinit var dialerCountryViewModel: DialerCountryViewModel

    /**
     * The presenter is searched with "" as well, so results shown for the old number do not
     * outlive the cleared field.
     */
    private fun clearDialerInputNumber() {
        dialer_input_number.setText("")
        presenter.searchContact("")
    }

    /**
     * Loads countries matching a partial dial code such as "+44" on the IO thread and handles the
     * result on the main thread. The comparator subtracts o1's priority from o2's, so
     * higher-priority countries sort first, and codes missing from the priority map count as 0.
     * The first match is written as "44,GB" into the hidden field, where the afterTextChangeEvents
     * listener in onViewInit reads the region from it. An empty list changes nothing, and a
     * failure is only logged.
     */
    private fun matchCountry(text: String) {
        homePageInfoService.loadCountries(text).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ countryList ->
                    logger.debug("old country list: $countryList")
                    // countries with a higher priority come first
                    Collections.sort(countryList) { o1, o2 ->
                        return@sort ((CONST.countriesWithPriority.get(o2.code) ?: 0) - (CONST.countriesWithPriority[o1.code]
                                ?: 0))
                    }
                    logger.debug("new country list with $text: $countryList")
                    if (!countryList.isEmpty()) {
                        val preFilled = countryList[0]
                        val dialerStr =
                                "${preFilled.dial_code.removePrefix("+")},${preFilled.code}"
                        logger.debug("matchCountry $text to: ${preFilled.dial_code} ${preFilled.code}, str:$dialerStr")
                        dialer_input_country_dialer_code.setText(dialerStr)
                    }
                }, { e -> logger.warning("matchCountry $text failed: $e") })
    }

    override fun onViewInit() {
        super.onViewInit()
        dialerPanelHelper.addListener(this)
        dialerCountryViewModel = ViewModelProvider(this).get(DialerCountryViewModel::class.java)

        val countryCodeObserver = Observer<String> {
            if (it != null) {
                // getIdentifier returns 0 when no drawable is named "country_<code>" (for example
                // "US" looks for country_us), so the fallback image covers unknown regions.
                val resourceId = resources.getIdentifier("country_" + it.toLowerCase(), "drawable", packageName)
                if (resourceId > 0) {
                    country_selector_flag.setImageDrawable(resources.getDrawableNew(resourceId))
                } else {
                    country_selector_flag.setImageDrawable(resources.getDrawableNew(R.drawable.dollar))
                }
                country_selector_text.text = it
                logger.debug("countryCodeObserver $it $resourceId")
            }
            logger.debug("countryCodeObserver $it")
        }
        dialerCountryViewModel.countryCode.observe(this@DialerActivity,
                countryCodeObserver)
        // The user's country from OAuthManager is the starting region until a prefilled number,
        // the picker or typing replaces it.
        dialerCountryViewModel.countryCode.value = oAuthManager.userCountry()
        dialerCountryViewModel.countryDialerCode.observe(this@DialerActivity, countryDialerObserver)
        // A value containing "+" is used as is, because URLDecoder would turn a literal "+" into a
        // space. Other values are URL-decoded, so an encoded plus ("%2B") becomes "+" and takes
        // the international branch below.
        if (!preFilled.isBlank()) {
            val decodedPreFilled = if (preFilled.contains("+")) {
                preFilled
            } else {
                URLDecoder.decode(preFilled, "UTF-8")
            }
            if (decodedPreFilled.contains("+")) {
                // first is the formatted number and second is libphonenumber's parsed number. For
                // "+14155550100" the country code is 1, the field keeps the rest of the number,
                // the hidden field gets "1," with an empty region, and the region comes from
                // getRegionCodeForNumber.
                val phoneNumberFormatted = numberUtils.formatNumberToInternational(decodedPreFilled)
                val numberToDial = phoneNumberFormatted.first
                val info = phoneNumberFormatted.second
                // A null info or an empty country code goes this way; otherwise the number is
                // stored without its "+code" prefix and the code goes into the view model.
                if (info == null || info.countryCode.toString().isEmpty()) {
                    dialer_input_number.setText(numberToDial)
                    dialer_input_number.setSelection(dialer_input_number.text.length)
                    dialerCountryViewModel.countryDialerCode.value = ""
                } else {
                    dialer_input_number.setText(numberToDial.removePrefix("+" + info?.countryCode))
                    dialer_input_number.setSelection(dialer_input_number.text.length)
                    // Setting countryDialerCode runs countryDialerObserver, which puts the "+1"
                    // prefix back in front of the stored digits and reformats the field.
                    dialerCountryViewModel.countryDialerCode.value = "${info?.countryCode},"
                    dialerCountryViewModel.countryCode.value = PhoneNumberUtil.getInstance().getRegionCodeForNumber(info)
                }

            } else {
                dialer_input_number.setText(decodedPreFilled)
                dialer_input_number.setSelection(dialer_input_number.text.length)
            }
        }
        // Opens the country picker for a result. Its chosen codes come back through
        // onCountrySelectResult.
        RxView.clicks(country_selector).subscribe {
            CountrySelectActivity_.intent(this).startForResult(CONST.ACTIVITY_RETURN_CODE.RC_DIALER_COUNTRY_SELECT)
        }

        // An emptied field resets the flag to the user's country. A "+" followed by up to three
        // digits (trimmed length at most 4, as in "+44") starts a country lookup by dial code.
        RxTextView.textChanges(dialer_input_number).subscribe {
            if (it.trim().isEmpty()) {
                dialerCountryViewModel.countryCode.value = oAuthManager.userCountry()
            } else if (it.trim().length <= 4 && it.startsWith("+")) {
                matchCountry(it.toString().trim())
            }
        }
        // A blank region after the comma, as with "1,", leaves countryCode alone. countryCode is
        // also left alone when the region already matches the label, which avoids a redundant
        // update.
        RxTextView.afterTextChangeEvents(dialer_input_country_dialer_code).subscribe {
            if (it.editable().isNullOrBlank()) {
                return@subscribe
            }
            logger.debug(
                    "new country detected: ${it.editable()} old: ${dialerCountryViewModel.countryCode.value}")
            val region = it.editable().toString().split(",")[1]
            logger.debug("region ${region}")
            if (!region.isBlank() && country_selector_text.text != region) {
                dialerCountryViewModel.countryCode.value = region
            }
        }
    }


    /**
     * The search uses the text as it is after the helper has deleted.
     */
    override fun onDeleteClicked() {
        dialerPanelHelper.handleDelete(dialer_input_number)
        presenter.searchContact(dialer_input_number.text.toString())
    }

    @LongClick
    internal fun onDeleteLongPress(view: View): Boolean {
        clearDialerInputNumber()
        return true
    }

    override fun onDialerInput(stringResId: Int) {
        // The helper gets both the number field and the hidden country field, plus the pressed
        // key's string resource text.
        dialerPanelHelper.handleDialer(dialer_input_number, dialer_input_country_dialer_code,
                resources.getString(stringResId))
        presenter.searchContact(dialer_input_number.text.toString())
    }

    override fun onCallClicked() {
        // strip leading and trailing characters that are neither digits nor '+'
        val originalNumber = dialer_input_number.text.toString().trim { !it.isDigit() && it != '+' }
        if (!TextUtils.isEmpty(originalNumber)) {
            val phoneNumber = numberUtils.formatNumberToE164(originalNumber)

            // An empty E.164 result means the number could not be normalised, so the user sees an
            // alert and no call starts.
            if (TextUtils.isEmpty(phoneNumber)) {
                val msg = resources.getString(R.string.cd_phone_number_need_e164)
                alert(msg) {
                    title = resources.getString(R.string.cd_wrong_phone_number)
                    positiveButton(android.R.string.ok) {}
                }.show()
                return
            }

            // Without network no event is posted and the field keeps its number.
            if (checkNetworkAvailable()) {
                val contact = phoneNumber.matchNameDoAfterSuccess(emptyList(),
                        emptyList(), homePageInfoService, numberUtils::formatNumberToInternational)
                // The event carries the E.164 number, the matched contact, the number as typed and
                // curContact.
                EventBus.getDefault().post(DialerFragment.GoToCallingOutScreen(
                        phoneNumber, contact, originalNumber, curContact))
                // The field is cleared half a second later on the main thread instead of
                // immediately.
                Handler().postDelayed({ clearDialerInputNumber() }, 500)
            }
        } else {
            val error = resources.getString(R.string.cd_error_null_number)
            SnackbarUtils.showSnackbar(this, error)
        }
    }

    override fun onContactClicked(contact: IContactItem) {

    }

    override fun onContactLoaded(contacts: List<SearchResultItem>) {

    }

    override fun onContactAvatarClicked(contactId: String) {
        Toast.makeText(this, "onContactAvatarClicked", Toast.LENGTH_LONG).show()
    }

    /**
     * Both extras must be present. A dial code "+44" with country "GB" becomes "44,GB", and
     * countryDialerObserver then moves the number onto the new prefix.
     */
    fun onCountrySelectResult(resultCode: Int, data: Intent?) {
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT on result")
        if (data != null && data.hasExtra("COUNTRY_CODE") && data.hasExtra("DIALER_CODE")) {
            val countryCode = data.getStringExtra("COUNTRY_CODE")
            val countryDailerCode = data.getStringExtra("DIALER_CODE")
            dialerCountryViewModel.countryDialerCode.value = "${countryDailerCode?.removePrefix("+")},$countryCode"
        }
    }

    override fun onResume() {
        super.onResume()
        // Each size is divided by the system font scale, so a 32px dimension at scale 1.3 becomes
        // about 24.6px and the dialer text does not grow with the user's font setting.
        val scale = resources.configuration.fontScale
        val density = resources.displayMetrics.density
        logger.debug("scale:$scale, density:$density")
        dialer_input_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                R.dimen.dialer_dialed_number) / scale)
        listOf(keypad_0, keypad_1, keypad_2, keypad_3, keypad_4, keypad_5, keypad_6,
                keypad_7, keypad_8, keypad_9, keypad_alphabet_1, keypad_alphabet_2, keypad_alphabet_3,
                keypad_alphabet_4, keypad_alphabet_5,
                keypad_alphabet_6, keypad_alphabet_7, keypad_alphabet_8).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                    R.dimen.dialer_panel_number) / scale)
        }
        // The alphabet keys also appear in the first list, and this second pass replaces that size
        // with the character size.
        listOf(keypad_alphabet_1, keypad_alphabet_2, keypad_alphabet_3, keypad_alphabet_4, keypad_alphabet_5,
                keypad_alphabet_6, keypad_alphabet_7, keypad_alphabet_8).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.dialer_panel_character) / scale)
        }
    }


    override fun onBackPressed() {
        val phoneNumber = dialer_input_number.text
        // Back first clears a non-blank number and only leaves the screen when the field is
        // already blank.
        if (phoneNumber.isBlank()) {
            super.onBackPressed()
        } else {
            clearDialerInputNumber()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.setHelper(this)
        val binding = ActivityDialerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout binding receives the panel helper, and the keypad's clicks go to its
        // listeners, including this activity.
        binding.dialerPanelHelper = dialerPanelHelper
        // The presenter is attached to the scope before it takes this activity as its view.
        scope.attach(presenter)
        presenter.takeView(this)
    }

    /**
     * Moves the typed number from the old dial code to the new one. With "+14155550100" in the
     * field, "1,US" in the hidden field and a new value "44,GB", the old prefix "+1" is stripped
     * to "4155550100", "+44" is prepended and the result "+444155550100" is reformatted into the
     * field. The property is initialised at construction, so it exists when onViewInit registers
     * it.
     */
    private val countryDialerObserver = Observer<String> {
        if (it != null) {
            val oldNumber = dialer_input_number.text
            val oldCountryAndDialCode =
                    dialer_input_country_dialer_code.text.toString()
            // The hidden field is expected to hold bare digits before the comma. A "+" there would
            // make "+$oldDialerCode" fail to match and leave the old prefix in the number.
            if (oldCountryAndDialCode.contains("+")) {
                logger.warning("$oldCountryAndDialCode start with +")
            }
            val oldDialerCountryCode = oldCountryAndDialCode.split(",")
            val oldDialerCode = oldDialerCountryCode[0]
            val oldBareNumber = oldNumber.removePrefix("+$oldDialerCode")
            logger.debug(
                    "countryDialerObserver: old number: $oldNumber remove prefix: +${oldDialerCode} get: $oldBareNumber")
            val newDialerCountryCode = it.split(",")
            val newDialerCode = "+${newDialerCountryCode[0]}"
            val newNumber = newDialerCode + oldBareNumber
            logger.debug(
                    "countryDialerObserver: old number: $oldNumber current country old dailer Info:$oldDialerCountryCode, new country code:$it, get:$newNumber")
            dialer_input_country_dialer_code.setText(it)
            val dialerInfo =
                    numberUtils.formatNumberToInternational(newNumber)
            val numberToDial = dialerInfo.first
            dialer_input_number.setText(numberToDial)
            dialer_input_number.setSelection(dialer_input_number.text.length)
            logger.debug("countryDialerObserver $it $newNumber formatted:$numberToDial")
        }
    }

    override fun setupActivityComponent() {
        super.setupActivityComponent()
        // Builds the activity subcomponent from the application component and fills every @Inject
        // field of this activity.
        CradleApplication.get().getAppComponent().plus(ActivityModule(this)).inject(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when {
            // Only the first grant result is checked, and only when the request carried
            // permissions. A denial shows a snackbar, and other request codes go to the
            // superclass.
            requestCode == CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION && permissions.isNotEmpty() -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val error = resources.getString(R.string.cd_error_microphone_permission_needed_setting)
                    SnackbarUtils.showSnackbar(this, error)
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
