/*
 * Declares the callbacks MainPresenter drives on the home screen, covering navigation, settings
 * screens, call actions, search results and the country code. Most are called from EventBus
 * handlers.
 */
package cradle.android.io.cradle.ui.home

import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.ui.home.adapter.HomeSearchResult

interface MainView {
    fun doClickDialerButton()
    fun doClickContact(phone: IContactItem)
    fun doLogout()
    fun doCreateContact()
    fun doCallbackClicked(callingInfo: CallingInfoItem)
    fun doCallbackClickedWithConversation(callingInfo: CallingInfoItem)
    fun doCallLogItemClicked(calleeContactId: String)
    fun presenceClicked()
    fun showRingtoneList()
    fun showLegal()
    fun showHelpGuide()
    fun showSmartPresence()
    fun remindMissedSilentGSMCall()
    fun showCountryCodeListScreen()
    fun showCountryCodeListScreenForFragment()
    fun goToCallingOutScreen(talkingTo: String, name: String, number: String, curContact: IContactItem?)
    fun onTwilioRegisterError(errMsg: String)
    /**
     * Receives both the keyword results from searchCallLogAndContact and the team results from
     * searchTeam.
     */
    fun onSearchResultLoaded(searchResultList: List<HomeSearchResult>)
    fun gotoPermissionSettings()
    fun onCountryCodeSelect(countryCode: String)
}
