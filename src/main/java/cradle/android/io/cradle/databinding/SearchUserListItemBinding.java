/*
 * Binds a search-user list row that embeds a team list item layout. bind treats the root itself as
 * the search user item, finds the user_layout child and hands it to TeamListItemBinding.bind. The
 * nested holder is therefore built from the same view tree, and this holder exposes it as
 * userLayout. A missing user_layout child raises a NullPointerException naming that ID.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cradle.android.io.cradle.R;

public final class SearchUserListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchUserItem;

  /**
   * A nested binding rather than a view; the included layout's children are reached through its
   * fields.
   */
  @NonNull
  public final TeamListItemBinding userLayout;

  private SearchUserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchUserItem, @NonNull TeamListItemBinding userLayout) {
    this.rootView = rootView;
    this.searchUserItem = searchUserItem;
    this.userLayout = userLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserListItemBinding bind(@NonNull View rootView) {
    // The root view itself is the search user item.
    LinearLayout searchUserItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.user_layout;
      // Looked up as a plain View because its children are resolved by the nested binding.
      View userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, since only a
      // null user_layout reaches the error below.
      TeamListItemBinding binding_userLayout = TeamListItemBinding.bind(userLayout);

      // searchUserItem and rootView are the same object, passed twice.
      return new SearchUserListItemBinding((LinearLayout) rootView, searchUserItem,
          binding_userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
