/*
 * Runs the dialer screen: digits come in through DialerPanelHelper, and the fragment keeps the
 * country flag, the country label and a "dialCode,region" label in step with the typed number,
 * then posts a GoToCallingOutScreen event when a call is placed. The state is shared through
 * DialerCountryViewModel in one loop. A country pick or a typed "+xx" prefix writes the dial-code
 * label. That label's change sets countryCode, whose observer redraws the flag. Injection happens
 * in onAttach, so onViewInit must be called once the view exists and before any panel callback
 * uses dialerCountryViewModel.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.jakewharton.rxbinding2.widget.textChanges

import cradle.android.io.cradle.R
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.databinding.FragmentDialerBinding
import cradle.android.io.cradle.di.FragmentModule
import cradle.android.io.cradle.manager.OAuthManager
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity_
import cradle.android.io.cradle.ui.dialer.DialerCountryViewModel
import cradle.android.io.cradle.ui.dialer.DialerView
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONST
import cradle.android.io.cradle.utils.DialerPanelHelper
import cradle.android.io.cradle.utils.NumberUtils
import cradle.android.io.cradle.utils.SnackbarUtils
import cradle.android.io.cradle.utils.checkNetworkAvailable
import cradle.android.io.cradle.utils.checkPermissionForCall
import cradle.android.io.cradle.utils.checkPermissionForMicrophone
import cradle.android.io.cradle.utils.getDrawableNew
import cradle.android.io.cradle.utils.matchNameDoAfterSuccess

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton

open class DialerFragment : Fragment(), DialerView, DialerPanelHelper.DialerPanelClickedListener, CDAppLogger.TagHelper {

    /**
     * Set only in onViewInit, which is why onDestroy checks isInitialized before using it.
     */
    private lateinit var dialerCountryViewModel: DialerCountryViewModel

    @Inject
    lateinit var dialerPanelHelper: DialerPanelHelper

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var oAuthManager: OAuthManager

    @Inject
    lateinit var numberUtils: NumberUtils

    @Inject
    lateinit var homePageInfoService: HomePageInfoService

    private var curContact: IContactItem? = null

    /**
     * The dial-code label holds "dialCode,region" without a plus, e.g. "1,US". For input
     * "+14155550100" and new value "44,GB", the old code "1" is stripped, leaving "4155550100",
     * and the result is "+444155550100" before formatting. If the input does not start with "+1",
     * removePrefix leaves it whole and the new code is simply prepended.
     */
    val countryDialerObserver = Observer<String?> {
        if (it != null) {
            val inputNumber: String = requireView().findViewById<EditText>(R.id.dialer_input_number).text.toString()
            var old = requireView().findViewById<TextView>(R.id.dialer_input_country_dialer_code).text.toString()

            // Only logged; the value is used as it stands.
            if (old.startsWith("+")) {
                logger.warning("$old start with +")
            }
            val oldInfo = old.split(",")
            old = oldInfo[0]


            val numberInE164 = inputNumber.removePrefix("+$old")
            logger.debug("countryDialerObserver: old number: $inputNumber remove prefix: +$old get: $numberInE164")

            // combine the remaining number with the new country dialer code
            val numberWithDialer = "+${it.split(",")[0]}$numberInE164"

            logger.debug("countryDialerObserver: old number: $inputNumber current country old dailer Info:$oldInfo, new country code:$it, get:$numberWithDialer")

            // Writing the label fires the afterTextChangeEvents handler in onViewInit, which moves
            // countryCode to the new region.
            requireView().findViewById<TextView>(R.id.dialer_input_country_dialer_code).text = it
            val formattedNumber = numberUtils.formatNumberToInternational(numberWithDialer)


            // The cursor goes to the end so further key presses append to the reformatted number.
            requireView().findViewById<EditText>(R.id.dialer_input_number).apply {
                setText(formattedNumber.first)
                setSelection(text.length)
            }

            logger.debug("countryDialerObserver $it $numberWithDialer formatted:${formattedNumber.first}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::dialerCountryViewModel.isInitialized)
            // The observer was registered with this fragment as owner, and it is also removed
            // explicitly here.
            dialerCountryViewModel.countryDialerCode.removeObserver(countryDialerObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before onCreate, so dialerPanelHelper is ready when the listener is
        // registered there.
        CradleApplication.get().appComponent.plus(FragmentModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialerPanelHelper.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding receives dialerPanelHelper so the layout can bind the keypad to it.
        val binding = FragmentDialerBinding.inflate(layoutInflater)
        binding.dialerPanelHelper = dialerPanelHelper
        return binding.root
    }


    private fun clearDialerInputNumber() {
        requireView().findViewById<EditText>(R.id.dialer_input_number).setText("")
    }

    /**
     * Loads countries matching the typed prefix on the IO scheduler and handles them on the main
     * thread. An empty result changes nothing, and an error is only logged.
     */
    private fun matchCountry(startWords: String) {
        homePageInfoService.loadCountries(startWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    logger.debug("old country list: $it")
                    // Sorts in descending priority from CONST.countriesWithPriority, with missing
                    // codes counting as 0. For priorities A=5 and B=0, A comes first. The sort is
                    // stable, so ties keep the service's order.
                    Collections.sort(it) { o1, o2 ->
                        (CONST.countriesWithPriority[o2.code]
                                ?: 0) - (CONST.countriesWithPriority[o1.code]
                                ?: 0)
                    }

                    logger.debug("new country list with $startWords: $it")

                    if (it.isNotEmpty()) {
                        val country = it[0]
                        // Builds the label format, e.g. dial_code "+1" and code "US" give "1,US".
                        val info = country.dial_code.removePrefix("+") + "," + country.code
                        logger.debug("matchCountry $startWords to: ${country.dial_code} ${country.code}, str:$info")
                        requireView().findViewById<TextView>(R.id.dialer_input_country_dialer_code).text = info
                    }
                }, { e ->
                    logger.warning("matchCountry $startWords failed: $e")
                })
    }

    /**
     * Wires the view's listeners and observers, so it must run after the view is created because
     * every step uses requireView.
     */
    fun onViewInit() {
        requireView().findViewById<LinearLayout>(R.id.country_selector).clicks().subscribe {
            // The chosen country comes back through onCountrySelectResult.
            CountrySelectActivity_.intent(this).startForResult(CONST.ACTIVITY_RETURN_CODE.RC_DIALER_COUNTRY_SELECT)
        }


        dialerCountryViewModel = ViewModelProvider(this).get(DialerCountryViewModel::class.java)

        dialerCountryViewModel.countryCode.observe(this, Observer { str ->
            if (str != null) {
                // Looks up a flag drawable by name, e.g. "US" gives country_us. getIdentifier
                // returns 0 when no such drawable exists, which selects the dollar fallback.
                val resId = resources.getIdentifier("country_${str.toLowerCase()}", "drawable", requireActivity().packageName)
                if (resId > 0) requireView().findViewById<ImageView>(R.id.country_selector_flag).setImageDrawable(resources.getDrawableNew(resId)) else requireView().findViewById<ImageView>(R.id.country_selector_flag).setImageDrawable(resources.getDrawableNew(R.drawable.dollar))
                requireView().findViewById<TextView>(R.id.country_selector_text).text = str
                logger.debug("countryCodeObserver $str $resId")
            }
            logger.debug("countryCodeObserver $str")
        })

        // Seeds the screen with the account's country, which immediately runs the observer above.
        dialerCountryViewModel.countryCode.value = oAuthManager.userCountry()

        dialerCountryViewModel.countryDialerCode.observe(this, countryDialerObserver)


        // Blank input resets the country to the user's own. A trimmed input of up to 4 characters
        // starting with "+" (e.g. "+44") looks up matching countries. Longer numbers trigger no
        // lookup.
        requireView().findViewById<EditText>(R.id.dialer_input_number).textChanges().subscribe {
            if (it.trim().isEmpty()) {
                dialerCountryViewModel.countryCode.value = oAuthManager.userCountry()
            } else if (it.trim().length <= 4 && it.startsWith("+")) {
                matchCountry(it.trim().toString())
            }
        }


        // check new input country code
        requireView().findViewById<TextView>(R.id.dialer_input_country_dialer_code).afterTextChangeEvents().subscribe {
            if (it.editable().isNullOrBlank()) return@subscribe

            logger.debug("new country detected: ${it.editable()} old: ${dialerCountryViewModel.countryCode.value}")

            // Expects "dialCode,region", e.g. "44,GB" yields region "GB".
            val (_, region) = it.editable().toString().split(",")

            logger.debug("region $region")

            if (region.isBlank()) return@subscribe

            // update the country code when the region differs from the shown one
            if (requireView().findViewById<TextView>(R.id.country_selector_text).text != region) {
                // Only changed when the shown region differs, which redraws the flag and the
                // country text through the countryCode observer.
                dialerCountryViewModel.countryCode.value = region
            }

        }
    }


    /**
     * handle dialer input
     */
    override fun onDialerInput(resId: Int) {
        val dialerCountry = dialerCountryViewModel.countryCode.value

        val userCountry = oAuthManager.userCountry()

        // The last argument tells the helper whether the dialer's country is the user's home
        // country. Kotlin's equals on a nullable String treats two nulls as equal.
        dialerPanelHelper.handleDialer(requireView().findViewById(R.id.dialer_input_number), requireView().findViewById(R.id.dialer_input_country_dialer_code), resources.getString(resId), dialerCountry.equals(userCountry))
    }

    /**
     * dialer delete and long delete
     */
    override fun onDeleteClicked() {
        // dialer delete
        val numberEdit: EditText = requireView().findViewById(R.id.dialer_input_number)

        dialerPanelHelper.handleDelete(numberEdit)
    }

    /**
     * Clears the whole number. Returning true marks the long press as handled.
     */
    internal fun onDeleteLongPress(view: View): Boolean {
        clearDialerInputNumber()
        return true // consumed long press event
    }


    override fun onCallClicked() {
        var inputNumber = requireView().findViewById<EditText>(R.id.dialer_input_number).text.toString()

        /**
         * trim non dialable characters from both ends
         */

        var start = 0
        // Two-phase trim: start advances to the first digit or '+', then end retreats to the last
        // one. Inner characters are kept, e.g. " (+1) 415-555 " becomes "+1) 415-555".
        var end = inputNumber.length - 1
        var isValid = false
        while (start <= end) {
            val ch = inputNumber[if (!isValid) start else end]
            if (Character.isDigit(ch) || ch == '+') {
                if (!isValid) {
                    isValid = true
                } else {
                    break
                }

            } else {
                if (!isValid) {
                    start++
                } else {
                    end--
                }
            }
        }

        // With no dialable character, start passes end and this yields an empty string. Empty
        // input yields one too, because end starts at -1.
        inputNumber = inputNumber.subSequence(start, end + 1).toString()


        if (TextUtils.isEmpty(inputNumber)) {
            SnackbarUtils.showSnackbar(requireActivity(), resources.getString(R.string.cd_error_null_number))
            return
        }

        // An empty result means the number could not be put in E.164 form, which raises an alert
        // instead of a call.
        val numberInE164 = numberUtils.formatNumberToE164(inputNumber)
        if (TextUtils.isEmpty(numberInE164)) {
            requireActivity().alert(resources.getString(R.string.cd_phone_number_need_e164)) {
                title = resources.getString(R.string.cd_wrong_phone_number)
                okButton { }
            }.show()
            return
        }

        // Without a network, nothing happens.
        if (requireActivity().checkNetworkAvailable()) {
            // Resolves a display name for the E.164 number from empty lists, the service and the
            // international formatter.
            val name = numberInE164.matchNameDoAfterSuccess(emptyList(), emptyList(), homePageInfoService, numberUtils::formatNumberToInternational)

            // talkingTo carries the E.164 form, while number keeps the trimmed text as typed.
            EventBus.getDefault().post(GoToCallingOutScreen(
                    talkingTo = numberInE164,
                    name = name,
                    number = inputNumber,
                    curContact = curContact))

            // The field is cleared half a second later only when both microphone and call
            // permissions are held; otherwise the typed number stays.
            if (activity?.let { it.checkPermissionForMicrophone() }!! && activity?.let { it.checkPermissionForCall() }!!) {
                Handler().postDelayed({
                    clearDialerInputNumber()
                }, 500)
            }
        }
    }

    /**
     * Event payload posted on the default EventBus when a call is placed.
     */
    class GoToCallingOutScreen(val talkingTo: String, val name: String, val number: String, val curContact: IContactItem?)

    class SelectCountryCode


    /**
     * contact map item clicked
     */
    override fun onContactClicked(contact: IContactItem) {
    }

    /**
     * contact avatar clicked
     */
    override fun onContactAvatarClicked(contactId: String) {
        Toast.makeText(activity, "onContactAvatarClicked", Toast.LENGTH_LONG).show()
    }


    // region loading
    override fun onContactLoaded(contacts: List<SearchResultItem>) {}

    // endregion

    fun onCountrySelectResult(resultCode: Int, data: Intent?) {

        // Handles the country picker's result: both extras must be present. For example, "+44" and
        // "GB" become "44,GB" in countryDialerCode, which runs countryDialerObserver to re-prefix
        // the typed number.
        logger.debug("CONST.ACTIVITY_RETURN_CODE.RC_COUNTRY_SELECT on result")
        if (data != null) {
            if (data.hasExtra("COUNTRY_CODE")
                    && data.hasExtra("DIALER_CODE")) {
                val countryCode = data.getStringExtra("COUNTRY_CODE")
                // remove prefix +
                val dialerCode = data.getStringExtra("DIALER_CODE")?.removePrefix("+")
                // change the dialer code and country code
                dialerCountryViewModel.countryDialerCode.value = "$dialerCode,$countryCode"
            }
        }
    }
}
