/*
 * Shows call log entries in a ListView, with an empty-state layout standing in when the list has
 * no rows, and reports dialer clicks by posting a CallLogDialerEventMsg on the default EventBus.
 * setAdapter keeps the adapter in a field and applies it to the list; onViewInit sets the empty
 * view and reapplies the stored adapter.
 */
package cradle.android.io.cradle.ui.home.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import cradle.android.io.cradle.R
import cradle.android.io.cradle.ui.home.adapter.CallLogListAdapter
import org.greenrobot.eventbus.EventBus

open class CallLogFragment: Fragment() {

    //
    // Event handle methods
    //
    fun onDialerClicked(view: View) {
        EventBus.getDefault().post(CallLogDialerEventMsg())
    }

    fun onViewInit() {
        // UI Binding
        // Set call log list data source
        view!!.findViewById<ListView>(R.id.call_log_list).emptyView = view!!.findViewById<LinearLayout>(R.id.call_log_empty)
        // When no adapter has been set yet, the list is left without one and only the empty view
        // is configured.
        callLogListAdapter?.let {
            view!!.findViewById<ListView>(R.id.call_log_list).adapter = it
        }
    }

    private var callLogListAdapter: CallLogListAdapter? = null

    fun setAdapter(callLogListAdapter: CallLogListAdapter) {
        this.callLogListAdapter = callLogListAdapter
        if (view!!.findViewById<ListView>(R.id.call_log_list) != null) {
            view!!.findViewById<ListView>(R.id.call_log_list).adapter = callLogListAdapter
        }
    }
}
