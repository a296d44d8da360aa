/*
 * Gives typed access to the nav_header_main layout: two CircleImageViews, a FrameLayout and a
 * TextView beneath a LinearLayout root. inflate inflates that layout and calls bind, which can
 * also wrap a root inflated elsewhere. bind checks the four ids in a fixed order and throws a
 * NullPointerException naming the first one findViewById cannot resolve in the root or its
 * descendants.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView drawerAvatar;

  @NonNull
  public final FrameLayout drawerAvatarSection;

  @NonNull
  public final TextView drawerUserEmail;

  @NonNull
  public final CircleImageView presentColor;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView drawerAvatar, @NonNull FrameLayout drawerAvatarSection,
      @NonNull TextView drawerUserEmail, @NonNull CircleImageView presentColor) {
    this.rootView = rootView;
    this.drawerAvatar = drawerAvatar;
    this.drawerAvatarSection = drawerAvatarSection;
    this.drawerUserEmail = drawerUserEmail;
    this.presentColor = presentColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-derived layout
   * parameters.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's root rather than parent. When
    // attachToParent is true, it is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is drawer_avatar, drawer_avatar_section, drawer_user_email, present_color. If
    // only present_color is missing, the first three succeed and id is left at R.id.present_color
    // for the report.
    missingId: {
      id = R.id.drawer_avatar;
      CircleImageView drawerAvatar = rootView.findViewById(id);
      if (drawerAvatar == null) {
        break missingId;
      }

      id = R.id.drawer_avatar_section;
      FrameLayout drawerAvatarSection = rootView.findViewById(id);
      if (drawerAvatarSection == null) {
        break missingId;
      }

      id = R.id.drawer_user_email;
      TextView drawerUserEmail = rootView.findViewById(id);
      if (drawerUserEmail == null) {
        break missingId;
      }

      id = R.id.present_color;
      CircleImageView presentColor = rootView.findViewById(id);
      if (presentColor == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new NavHeaderMainBinding((LinearLayout) rootView, drawerAvatar, drawerAvatarSection,
          drawerUserEmail, presentColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
