/*
 * Binds the fragment_team_page layout, a LinearLayout root holding a LinearLayout and a
 * RecyclerView, to typed fields. inflate inflates the layout and defers to bind, which looks up
 * both children and throws a NullPointerException naming the first id it cannot find.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class FragmentTeamPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout teamEmpty;

  @NonNull
  public final RecyclerView teamList;

  private FragmentTeamPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout teamEmpty,
      @NonNull RecyclerView teamList) {
    this.rootView = rootView;
    this.teamEmpty = teamEmpty;
    this.teamList = teamList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and only added to parent afterwards, so
    // parent may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // team_empty is checked before team_list, so if both are missing the exception names
    // team_empty.
    missingId: {
      id = R.id.team_empty;
      LinearLayout teamEmpty = rootView.findViewById(id);
      if (teamEmpty == null) {
        break missingId;
      }

      id = R.id.team_list;
      RecyclerView teamList = rootView.findViewById(id);
      if (teamList == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentTeamPageBinding((LinearLayout) rootView, teamEmpty, teamList);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
