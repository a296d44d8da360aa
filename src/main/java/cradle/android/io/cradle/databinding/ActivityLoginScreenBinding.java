/*
 * Holds the views of the activity_login_screen layout, found by id under a ConstraintLayout root,
 * without data binding. inflate produces the root view and passes it to bind, which looks up five
 * required views in turn and either builds the holder or throws, naming the first id it could not
 * find.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cradle.android.io.cradle.R;

public final class ActivityLoginScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout googleSignIn;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout microsoftSignIn;

  private ActivityLoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout googleSignIn, @NonNull Group group, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull FrameLayout microsoftSignIn) {
    this.rootView = rootView;
    this.googleSignIn = googleSignIn;
    this.group = group;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.microsoftSignIn = microsoftSignIn;
  }

  /**
   * Same object as getRoot_2, returned as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater returns the parent rather than the
    // layout root, and bind needs the layout root, so attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that was missing;
    // for example, if the Group is absent, id is R.id.group and the message ends with its full
    // resource name in package:id/group form.
    missingId: {
      id = R.id.google_sign_in;
      FrameLayout googleSignIn = rootView.findViewById(id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.microsoft_sign_in;
      FrameLayout microsoftSignIn = rootView.findViewById(id);
      if (microsoftSignIn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityLoginScreenBinding((ConstraintLayout) rootView, googleSignIn, group,
          imageView, imageView2, microsoftSignIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
