/*
 * Renders one contact row and reports taps. bindData stores the item, fills in name and company,
 * picks an avatar by contact type and shows or hides the divider. onSelfClicked later posts that
 * stored item on the default EventBus. The divider choice is fixed at construction through the
 * Boolean constructor and is read again on every bind.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.ui.base.IListItemView

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
open class ContactListItemView : LinearLayout, IListItemView<IContactItem> {

  private var data: IContactItem? = null
  private var showDivider = false

  constructor(context: Context) : super(context) {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  fun onSelfClicked() {
    // Requires an earlier bindData, because the non-null assertion throws if no item has been
    // stored.
    EventBus.getDefault().post(ContactItemClickedEventMsg(data!!))
  }

  fun onLongAvatar() {

  }

  override fun bindData(data: IContactItem?) {
    // A null item leaves both the row and the stored item unchanged.
    data ?: return
    this.data = data
    findViewById<TextView>(R.id.contact_list_item_name).text = data.provideName()
    findViewById<TextView>(R.id.contact_list_item_company).text = data.provideCompany()
    // An empty or null company collapses the company line, so the name stands alone.
    if (TextUtils.isEmpty(data.provideCompany())) {
      findViewById<TextView>(R.id.contact_list_item_company).visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.contact_list_item_company).visibility = View.VISIBLE
    }
    // The match ignores case, so "Company" or "COMPANY" also gets the company icon; any other type
    // gets the person icon.
    if (data.provideContactType().equals("company", true)) {
      Glide.with(this)
        .load(R.drawable.ic_contact_company)
        .into(findViewById<CircleImageView>(R.id.contact_list_avatar))
    } else {
      Glide.with(this)
        .load(R.drawable.ic_contact)
        .into(findViewById<CircleImageView>(R.id.contact_list_avatar))
    }

    if (showDivider) {
      findViewById<View>(R.id.divider_layout).visibility = View.VISIBLE
    } else {
      findViewById<View>(R.id.divider_layout).visibility = View.GONE
    }
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  constructor(context: Context, showDivider: Boolean) : super(context) {
    this.showDivider = showDivider
  }
}
