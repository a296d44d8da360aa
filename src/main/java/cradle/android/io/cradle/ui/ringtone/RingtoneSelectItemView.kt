/*
 * Row view for one ringtone that shows its name, plus a check mark when it is the checked one.
 */
package cradle.android.io.cradle.ui.ringtone

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.ui.base.IListItemView

open class RingtoneSelectItemView(context: Context): LinearLayout(context), IListItemView<RingtoneSelect>{

    var data: RingtoneSelect? = null

    override fun bindData(data: RingtoneSelect?) {
        this.data = data
        findViewById<TextView>(R.id.ringtone_name).text = data?.name
        // Null data leaves the name empty and hides the check mark, the same as an unchecked item.
        if (data != null && data.checked)
            findViewById<ImageView>(R.id.ringtone_check).visibility = View.VISIBLE
        else
            findViewById<ImageView>(R.id.ringtone_check).visibility = View.GONE
    }
}
