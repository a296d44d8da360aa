/*
 * Wraps a search-result list row whose only bound child is the divider name label. Both inflate
 * overloads end in bind, which finds that label under the LinearLayout root and throws a
 * NullPointerException naming divider_name if it is absent.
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

public final class SearchResultListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child the holder exposes; the root stays private behind getRoot.
   */
  @NonNull
  public final TextView dividerName;

  private SearchResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dividerName) {
    this.rootView = rootView;
    this.dividerName = dividerName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent, not the inflater, decides whether the row is added to parent.
    View root = inflater.inflate(R.layout.search_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_name;
      TextView dividerName = rootView.findViewById(id);
      if (dividerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SearchResultListItemBinding((LinearLayout) rootView, dividerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
