/*
 * Holds typed references to the call_log_list_item row: its root and nine child views, which
 * include the avatar, name, company, begin time, direction and call-back images, and the
 * present-colour circle. bind searches for each child by id in a fixed order and throws at the
 * first missing one. inflate builds the row from the layout and passes it to bind. The views are
 * only looked up and stored; nothing here sets their content.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallLogListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  public final LinearLayout callLogItem;

  public final CircleImageView callLogListAvatar;

  public final ImageView callLogListCallBack;

  public final TextView callLogListItemBeginTime;

  public final TextView callLogListItemCompany;

  public final ImageView callLogListItemDirection;

  public final LinearLayout callLogListItemExtra;

  public final TextView callLogListItemName;

  public final LinearLayout callLogListItemNameSection;

  public final CircleImageView callLogPresentColor;

  private CallLogListItemBinding(LinearLayout rootView, LinearLayout callLogItem,
      CircleImageView callLogListAvatar, ImageView callLogListCallBack,
      TextView callLogListItemBeginTime, TextView callLogListItemCompany,
      ImageView callLogListItemDirection, LinearLayout callLogListItemExtra,
      TextView callLogListItemName, LinearLayout callLogListItemNameSection,
      CircleImageView callLogPresentColor) {
    this.rootView = rootView;
    this.callLogItem = callLogItem;
    this.callLogListAvatar = callLogListAvatar;
    this.callLogListCallBack = callLogListCallBack;
    this.callLogListItemBeginTime = callLogListItemBeginTime;
    this.callLogListItemCompany = callLogListItemCompany;
    this.callLogListItemDirection = callLogListItemDirection;
    this.callLogListItemExtra = callLogListItemExtra;
    this.callLogListItemName = callLogListItemName;
    this.callLogListItemNameSection = callLogListItemNameSection;
    this.callLogPresentColor = callLogPresentColor;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CallLogListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CallLogListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds to the parent only on request; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.call_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null; a null root fails at the first findViewById call rather than with
   * the missing-id message.
   */
  public static CallLogListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so no lookup or null check is needed for this field.
      LinearLayout callLogItem = (LinearLayout) rootView;

      // id is set before each search so that, on a break, it still holds the id that failed.
      id = R.id.call_log_list_avatar;
      CircleImageView callLogListAvatar = rootView.findViewById(id);
      if (callLogListAvatar == null) {
        break missingId;
      }

      id = R.id.call_log_list_call_back;
      ImageView callLogListCallBack = rootView.findViewById(id);
      if (callLogListCallBack == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_begin_time;
      TextView callLogListItemBeginTime = rootView.findViewById(id);
      if (callLogListItemBeginTime == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_company;
      TextView callLogListItemCompany = rootView.findViewById(id);
      if (callLogListItemCompany == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_direction;
      ImageView callLogListItemDirection = rootView.findViewById(id);
      if (callLogListItemDirection == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_extra;
      LinearLayout callLogListItemExtra = rootView.findViewById(id);
      if (callLogListItemExtra == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_name;
      TextView callLogListItemName = rootView.findViewById(id);
      if (callLogListItemName == null) {
        break missingId;
      }

      id = R.id.call_log_list_item_name_section;
      LinearLayout callLogListItemNameSection = rootView.findViewById(id);
      if (callLogListItemNameSection == null) {
        break missingId;
      }

      id = R.id.call_log_present_color;
      CircleImageView callLogPresentColor = rootView.findViewById(id);
      if (callLogPresentColor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new CallLogListItemBinding((LinearLayout) rootView, callLogItem, callLogListAvatar,
          callLogListCallBack, callLogListItemBeginTime, callLogListItemCompany,
          callLogListItemDirection, callLogListItemExtra, callLogListItemName,
          callLogListItemNameSection, callLogPresentColor);
    }
    // Turns the last id tried into its resource name; for example, if call_log_list_avatar was not
    // found, the message carries that id's full name. The method then throws NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
