/*
 * Callbacks the in-call presenter drives on the main thread in response to call events, contact
 * lookups and transfer or hold actions.
 */
package cradle.android.io.cradle.ui.incall

import android.view.View

import cradle.android.io.cradle.adapter.CallAdapter
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser

interface InCallView {
    fun onCallEnded()
    fun contactLoaded(contactItem: ContactItem?)
    fun onLoadContactError()
    fun onError(errCode: Int, errorMsg: String?)
    fun onCallServiceFailure(activeCallSid: String?)

    /**
     * Both arguments default to empty strings, so callers may dismiss the list without naming a
     * user.
     */
    fun dismissOrgUserList(userId:String = "", readableName:String =  "")

    fun onCallHangUp(error: Throwable?)
    fun inCallConnected(connectedTime: Long, from: String?, call: CallAdapter?)
    fun onNoAnswer(error: Throwable?)
    fun onOnHoldFail(error: Throwable?)

    fun cleanActivity()
    fun clickBackToQueueCall()
    fun showPopupMenu(v: View, orgUser: OrgUser)
    fun continueClientCall()
}
