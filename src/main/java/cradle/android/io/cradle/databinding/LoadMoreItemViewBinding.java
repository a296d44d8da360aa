/*
 * Binds the load_more_item_view layout, whose RelativeLayout root contains a single required
 * ProgressWheel. The inflate overloads pass the inflated root to bind, which resolves that
 * ProgressWheel or throws a NullPointerException naming progress_wheel.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pnikosis.materialishprogress.ProgressWheel;

import cradle.android.io.cradle.R;

public final class LoadMoreItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel progressWheel;

  private LoadMoreItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static LoadMoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below instead of by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.load_more_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreItemViewBinding bind(@NonNull View rootView) {
    int id = R.id.progress_wheel;
    ProgressWheel progressWheel = rootView.findViewById(id);
    if (progressWheel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, matching getRoot's return type, or this cast throws
    // ClassCastException.
    return new LoadMoreItemViewBinding((RelativeLayout) rootView, progressWheel);
  }
}
