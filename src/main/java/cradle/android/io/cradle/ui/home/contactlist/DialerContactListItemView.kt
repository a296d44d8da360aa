/*
 * Renders one search result row. bindData keeps the contact and shows its name and company. The
 * two click handlers post avatar or row events on the default EventBus and do nothing until an
 * item has been bound.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.data.IContactItem
import cradle.android.io.cradle.ui.base.IListItemView

import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
open class DialerContactListItemView : LinearLayout, IListItemView<IContactItem>  {
  private var data: IContactItem? = null
  /**
   * Runs for every constructor, so each instance gets full-width, wrap-content row params.
   */
  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  constructor(context: Context) : super(context)

  fun onAvatarClicked() {
      data?.let {
          // A contact with no id still posts, carrying an empty string.
          EventBus.getDefault().post(SearchContactAvatarClickedEventMsg(it.provideId() ?: ""))
      }
  }

    fun onSelfClicked() {
        data?.let {
            EventBus.getDefault().post(SearchContactItemClickedEventMsg(it))
        }
    }

    override fun bindData(data: IContactItem) {
    this.data = data
    findViewById<TextView>(R.id.search_contact_list_item_name).text = data.provideName()
    findViewById<TextView>(R.id.search_contact_list_item_company).text = data.provideCompany()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
