/*
 * Holds typed references to the contact_list_item row's root and six inner views: an alphabet
 * indicator, the item container, avatar, company and name texts, and a divider. bind finds each
 * view by id in order and throws at the first one missing, and inflate builds the row and passes
 * it to bind.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contactAlphabetIndicator;

  /**
   * Found by id, so this is a view inside the root, not the root itself.
   */
  public final LinearLayout contactItem;

  public final CircleImageView contactListAvatar;

  public final TextView contactListItemCompany;

  public final TextView contactListItemName;

  /**
   * Kept as a plain View, so any view type in the layout fits.
   */
  public final View dividerLayout;

  private ContactListItemBinding(LinearLayout rootView, TextView contactAlphabetIndicator,
      LinearLayout contactItem, CircleImageView contactListAvatar, TextView contactListItemCompany,
      TextView contactListItemName, View dividerLayout) {
    this.rootView = rootView;
    this.contactAlphabetIndicator = contactAlphabetIndicator;
    this.contactItem = contactItem;
    this.contactListAvatar = contactListAvatar;
    this.contactListItemCompany = contactListItemCompany;
    this.contactListItemName = contactListItemName;
    this.dividerLayout = dividerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds to the parent only on request; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null; a null root fails at the first findViewById with a plain
   * NullPointerException, not with the missing-id message.
   */
  public static ContactListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so the exception after a break names exactly the view
      // not found.
      id = R.id.contact_alphabet_indicator;
      TextView contactAlphabetIndicator = rootView.findViewById(id);
      if (contactAlphabetIndicator == null) {
        break missingId;
      }

      id = R.id.contact_item;
      LinearLayout contactItem = rootView.findViewById(id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.contact_list_avatar;
      CircleImageView contactListAvatar = rootView.findViewById(id);
      if (contactListAvatar == null) {
        break missingId;
      }

      id = R.id.contact_list_item_company;
      TextView contactListItemCompany = rootView.findViewById(id);
      if (contactListItemCompany == null) {
        break missingId;
      }

      id = R.id.contact_list_item_name;
      TextView contactListItemName = rootView.findViewById(id);
      if (contactListItemName == null) {
        break missingId;
      }

      id = R.id.divider_layout;
      View dividerLayout = rootView.findViewById(id);
      if (dividerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ContactListItemBinding((LinearLayout) rootView, contactAlphabetIndicator,
          contactItem, contactListAvatar, contactListItemCompany, contactListItemName,
          dividerLayout);
    }
    // Resolves the failing id to its resource name for the message; for example, a layout without
    // divider_layout fails at the last step, naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
