/*
 * Binds the team_list_item layout, a LinearLayout row, into typed final fields. The row holds the
 * teamAvatar and teamPresentColor image views, a name text view, six role text views and a nested
 * RecyclerView. inflate creates the row and passes its root to bind, which looks up each child by
 * id in a fixed order. bind constructs the binding only if every child is found; otherwise it
 * throws with the first missing id's resource name. The root is exposed twice, through getRoot and
 * through the teamItem field.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeamListItemBinding implements ViewBinding {
  /**
   * The same object as teamItem; it is kept private and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final CircleImageView teamAvatar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is identical to getRoot().
   */
  public final LinearLayout teamItem;

  public final TextView teamItemName;

  public final TextView teamItemRole1;

  public final TextView teamItemRole2;

  public final TextView teamItemRole3;

  public final TextView teamItemRole4;

  public final TextView teamItemRole5;

  public final TextView teamItemRole6;

  public final CircleImageView teamPresentColor;

  /**
   * A list nested inside the row; nothing in this class sets an adapter or a layout manager on it.
   */
  public final RecyclerView userRole;

  private TeamListItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView teamAvatar,
      @NonNull LinearLayout teamItem, @NonNull TextView teamItemName,
      @NonNull TextView teamItemRole1, @NonNull TextView teamItemRole2,
      @NonNull TextView teamItemRole3, @NonNull TextView teamItemRole4,
      @NonNull TextView teamItemRole5, @NonNull TextView teamItemRole6,
      @NonNull CircleImageView teamPresentColor, @NonNull RecyclerView userRole) {
    this.rootView = rootView;
    this.teamAvatar = teamAvatar;
    this.teamItem = teamItem;
    this.teamItemName = teamItemName;
    this.teamItemRole1 = teamItemRole1;
    this.teamItemRole2 = teamItemRole2;
    this.teamItemRole3 = teamItemRole3;
    this.teamItemRole4 = teamItemRole4;
    this.teamItemRole5 = teamItemRole5;
    this.teamItemRole6 = teamItemRole6;
    this.teamPresentColor = teamPresentColor;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only resolves layout params, because inflation never attaches. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.team_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.team_avatar;
      CircleImageView teamAvatar = rootView.findViewById(id);
      if (teamAvatar == null) {
        break missingId;
      }

      // The root is taken directly as teamItem, with no lookup and no null check. This cast runs
      // before the remaining lookups, so a root that is not a LinearLayout throws a
      // ClassCastException even when later ids are also missing.
      LinearLayout teamItem = (LinearLayout) rootView;

      id = R.id.team_item_name;
      TextView teamItemName = rootView.findViewById(id);
      if (teamItemName == null) {
        break missingId;
      }

      // The six role views are looked up one by one in numeric order. If team_item_role_4, 5 and 6
      // are all absent, only team_item_role_4 is reported.
      id = R.id.team_item_role_1;
      TextView teamItemRole1 = rootView.findViewById(id);
      if (teamItemRole1 == null) {
        break missingId;
      }

      id = R.id.team_item_role_2;
      TextView teamItemRole2 = rootView.findViewById(id);
      if (teamItemRole2 == null) {
        break missingId;
      }

      id = R.id.team_item_role_3;
      TextView teamItemRole3 = rootView.findViewById(id);
      if (teamItemRole3 == null) {
        break missingId;
      }

      id = R.id.team_item_role_4;
      TextView teamItemRole4 = rootView.findViewById(id);
      if (teamItemRole4 == null) {
        break missingId;
      }

      id = R.id.team_item_role_5;
      TextView teamItemRole5 = rootView.findViewById(id);
      if (teamItemRole5 == null) {
        break missingId;
      }

      id = R.id.team_item_role_6;
      TextView teamItemRole6 = rootView.findViewById(id);
      if (teamItemRole6 == null) {
        break missingId;
      }

      id = R.id.team_present_color;
      CircleImageView teamPresentColor = rootView.findViewById(id);
      if (teamPresentColor == null) {
        break missingId;
      }

      id = R.id.user_role;
      RecyclerView userRole = rootView.findViewById(id);
      if (userRole == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the private
      // rootView field.
      return new TeamListItemBinding((LinearLayout) rootView, teamAvatar, teamItem, teamItemName,
          teamItemRole1, teamItemRole2, teamItemRole3, teamItemRole4, teamItemRole5, teamItemRole6,
          teamPresentColor, userRole);
    }
    // id still holds the id of the failing lookup, because the teamItem step assigns no id and so
    // never overwrites it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
