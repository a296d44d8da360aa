/*
 * Wraps the layout_thanking_for_rating layout, a LinearLayout root with one required LinearLayout
 * child found by the id thanking_for_rating. inflate hands the inflated root to bind, which checks
 * that single child and throws a NullPointerException if it is absent.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class LayoutThankingForRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout thankingForRating;

  private LayoutThankingForRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout thankingForRating) {
    this.rootView = rootView;
    this.thankingForRating = thankingForRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThankingForRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThankingForRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, so bind receives the layout's own root. It joins
    // parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_thanking_for_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThankingForRatingBinding bind(@NonNull View rootView) {
    // With only one lookup, the failure is reported inline rather than through a labeled block.
    int id = R.id.thanking_for_rating;
    LinearLayout thankingForRating = rootView.findViewById(id);
    if (thankingForRating == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutThankingForRatingBinding((LinearLayout) rootView, thankingForRating);
  }
}
