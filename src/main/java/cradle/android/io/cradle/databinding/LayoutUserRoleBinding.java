/*
 * Binds the layout_user_role layout, a LinearLayout root containing one required TextView with id
 * textview_role. Both inflate overloads end in bind, which throws a NullPointerException carrying
 * the resource name of textview_role when that view is absent.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class LayoutUserRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewRole;

  private LayoutUserRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewRole) {
    this.rootView = rootView;
    this.textviewRole = textviewRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation and, when attachToParent is true,
   * as the container the root is added to, so in that case it must be non-null.
   */
  @NonNull
  public static LayoutUserRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserRoleBinding bind(@NonNull View rootView) {
    int id = R.id.textview_role;
    TextView textviewRole = rootView.findViewById(id);
    if (textviewRole == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new LayoutUserRoleBinding((LinearLayout) rootView, textviewRole);
  }
}
