/*
 * Binds the country selection layout, giving typed access to its cancel button, country list,
 * search box, hint text and included toolbar. inflate creates the layout and calls bind, which
 * finds each view by id and throws a NullPointerException naming the first one missing.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class ActivityCountrySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ListView countryList;

  /**
   * Wraps the included toolbar so its inner views are reached through ToolbarBinding rather than
   * by separate lookups here.
   */
  @NonNull
  public final ToolbarBinding countrySelectToolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final SearchView searchView;

  private ActivityCountrySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull ListView countryList,
      @NonNull ToolbarBinding countrySelectToolbar, @NonNull TextView hintText,
      @NonNull LinearLayout layoutSearch, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.countryList = countryList;
    this.countrySelectToolbar = countrySelectToolbar;
    this.hintText = hintText;
    this.layoutSearch = layoutSearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root stays the layout's own top view. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.country_list;
      ListView countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_select_toolbar;
      View countrySelectToolbar = rootView.findViewById(id);
      if (countrySelectToolbar == null) {
        break missingId;
      }
      // Runs only once the include's view has been found; errors inside the toolbar's own lookups
      // come from ToolbarBinding.bind.
      ToolbarBinding binding_countrySelectToolbar = ToolbarBinding.bind(countrySelectToolbar);

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityCountrySelectBinding((LinearLayout) rootView, btnCancel, countryList,
          binding_countrySelectToolbar, hintText, layoutSearch, searchView);
    }
    // Turns the numeric id left by the failed check into its resource name, so the message
    // identifies the view, for example one ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
