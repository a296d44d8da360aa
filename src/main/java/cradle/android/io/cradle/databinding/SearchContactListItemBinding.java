/*
 * Binds one search-contact list row: a LinearLayout root holding an inner item layout, a circular
 * avatar from the CircleImageView library, and company and name labels. inflate turns the layout
 * resource into a view and passes it to bind. bind resolves the four children in a fixed order and
 * stores them as final public fields for the code that fills the row. A view lacking any of them
 * stops binding with a NullPointerException naming the first missing ID, so no partly filled
 * holder is ever returned.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchContactListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by its own ID, separate from rootView rather than the root itself.
   */
  @NonNull
  public final LinearLayout searchContactItem;

  @NonNull
  public final CircleImageView searchContactListAvatar;

  @NonNull
  public final TextView searchContactListItemCompany;

  @NonNull
  public final TextView searchContactListItemName;

  private SearchContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchContactItem,
      @NonNull CircleImageView searchContactListAvatar,
      @NonNull TextView searchContactListItemCompany,
      @NonNull TextView searchContactListItemName) {
    this.rootView = rootView;
    this.searchContactItem = searchContactItem;
    this.searchContactListAvatar = searchContactListAvatar;
    this.searchContactListItemCompany = searchContactListItemCompany;
    this.searchContactListItemName = searchContactListItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachToParent alone controls whether the row is
    // added to parent.
    View root = inflater.inflate(R.layout.search_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContactListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, and breaking out leaves it on the failing ID. For
    // example, a missing company label leaves search_contact_list_item_company, since the item
    // layout and avatar were already found.
    missingId: {
      id = R.id.search_contact_item;
      LinearLayout searchContactItem = rootView.findViewById(id);
      if (searchContactItem == null) {
        break missingId;
      }

      id = R.id.search_contact_list_avatar;
      CircleImageView searchContactListAvatar = rootView.findViewById(id);
      if (searchContactListAvatar == null) {
        break missingId;
      }

      id = R.id.search_contact_list_item_company;
      TextView searchContactListItemCompany = rootView.findViewById(id);
      if (searchContactListItemCompany == null) {
        break missingId;
      }

      id = R.id.search_contact_list_item_name;
      TextView searchContactListItemName = rootView.findViewById(id);
      if (searchContactListItemName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new SearchContactListItemBinding((LinearLayout) rootView, searchContactItem,
          searchContactListAvatar, searchContactListItemCompany, searchContactListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
