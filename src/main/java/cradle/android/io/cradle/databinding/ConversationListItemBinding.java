/*
 * Holds typed references to the conversation_list_item row: its root plus ten inner views found by
 * id. Nine reuse the call_log_* ids, and one is the conversation_item container. bind searches for
 * them in a fixed order and throws at the first one absent. inflate builds the row and passes it
 * to bind.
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

public final class ConversationListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Named after the call_log_* ids the layout reuses; nothing here sets the views' content.
   */
  public final CircleImageView callLogListAvatar;

  public final ImageView callLogListCallBack;

  public final TextView callLogListItemBeginTime;

  public final TextView callLogListItemCompany;

  public final ImageView callLogListItemDirection;

  public final LinearLayout callLogListItemExtra;

  public final TextView callLogListItemName;

  public final LinearLayout callLogListItemNameSection;

  public final CircleImageView callLogPresentColor;

  /**
   * Unlike a root-based item field, this is found by id, so it is a view inside the root.
   */
  public final LinearLayout conversationItem;

  private ConversationListItemBinding(LinearLayout rootView, CircleImageView callLogListAvatar,
      ImageView callLogListCallBack, TextView callLogListItemBeginTime,
      TextView callLogListItemCompany, ImageView callLogListItemDirection,
      LinearLayout callLogListItemExtra, TextView callLogListItemName,
      LinearLayout callLogListItemNameSection, CircleImageView callLogPresentColor,
      LinearLayout conversationItem) {
    this.rootView = rootView;
    this.callLogListAvatar = callLogListAvatar;
    this.callLogListCallBack = callLogListCallBack;
    this.callLogListItemBeginTime = callLogListItemBeginTime;
    this.callLogListItemCompany = callLogListItemCompany;
    this.callLogListItemDirection = callLogListItemDirection;
    this.callLogListItemExtra = callLogListItemExtra;
    this.callLogListItemName = callLogListItemName;
    this.callLogListItemNameSection = callLogListItemNameSection;
    this.callLogPresentColor = callLogPresentColor;
    this.conversationItem = conversationItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConversationListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds to the parent only when asked; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null; a null root fails at the first findViewById with a plain
   * NullPointerException.
   */
  public static ConversationListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every search, so after a break it still holds the id that failed.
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

      // Looked up last, so a layout missing both conversation_item and an earlier view reports the
      // earlier one.
      id = R.id.conversation_item;
      LinearLayout conversationItem = rootView.findViewById(id);
      if (conversationItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ConversationListItemBinding((LinearLayout) rootView, callLogListAvatar,
          callLogListCallBack, callLogListItemBeginTime, callLogListItemCompany,
          callLogListItemDirection, callLogListItemExtra, callLogListItemName,
          callLogListItemNameSection, callLogPresentColor, conversationItem);
    }
    // Converts the failing id to its resource name for the message and throws
    // NullPointerException, so a binding is never returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
