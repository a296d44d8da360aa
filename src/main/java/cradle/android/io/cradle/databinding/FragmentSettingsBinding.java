/*
 * Gives typed access to the views of the fragment_settings layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and hand the root to bind, which
 * can also be called on a root inflated elsewhere. bind resolves each required child by id and
 * constructs the object only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent id. After construction every field, and the root returned by getRoot,
 * stays fixed for the object's lifetime.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor and is non-null because bind
   * checks it before construction.
   */
  @NonNull
  public final ImageView countrySelectorFlag;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutLegal;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout layoutRingtone;

  @NonNull
  public final LinearLayout layoutSyncContacts;

  @NonNull
  public final TextView presenceStatus;

  @NonNull
  public final CircleImageView profileIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView selectedCountry;

  @NonNull
  public final TextView textSyncContact;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so instances come only from bind, where each argument has already been null-checked.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countrySelectorFlag, @NonNull LinearLayout layoutCountry,
      @NonNull LinearLayout layoutHelp, @NonNull LinearLayout layoutLegal,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutPermission,
      @NonNull LinearLayout layoutRingtone, @NonNull LinearLayout layoutSyncContacts,
      @NonNull TextView presenceStatus, @NonNull CircleImageView profileIcon,
      @NonNull ProgressBar progress, @NonNull TextView selectedCountry,
      @NonNull TextView textSyncContact, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.countrySelectorFlag = countrySelectorFlag;
    this.layoutCountry = layoutCountry;
    this.layoutHelp = layoutHelp;
    this.layoutLegal = layoutLegal;
    this.layoutLogout = layoutLogout;
    this.layoutPermission = layoutPermission;
    this.layoutRingtone = layoutRingtone;
    this.layoutSyncContacts = layoutSyncContacts;
    this.presenceStatus = presenceStatus;
    this.profileIcon = profileIcon;
    this.progress = progress;
    this.selectedCountry = selectedCountry;
    this.textSyncContact = textSyncContact;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against a container and the
   * returned root is detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToParent false lets LayoutInflater derive layout
   * parameters from parent yet still return the layout's own root, which is then added by hand.
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this block, so the code after it runs only on a break,
    // with id still holding the lookup that failed. For example, if country_selector_flag and
    // layout_country are found but layout_help is not, id is left at R.id.layout_help. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.country_selector_flag;
      ImageView countrySelectorFlag = rootView.findViewById(id);
      if (countrySelectorFlag == null) {
        break missingId;
      }

      id = R.id.layout_country;
      LinearLayout layoutCountry = rootView.findViewById(id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_legal;
      LinearLayout layoutLegal = rootView.findViewById(id);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layout_ringtone;
      LinearLayout layoutRingtone = rootView.findViewById(id);
      if (layoutRingtone == null) {
        break missingId;
      }

      id = R.id.layout_sync_contacts;
      LinearLayout layoutSyncContacts = rootView.findViewById(id);
      if (layoutSyncContacts == null) {
        break missingId;
      }

      id = R.id.presence_status;
      TextView presenceStatus = rootView.findViewById(id);
      if (presenceStatus == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      CircleImageView profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selected_country;
      TextView selectedCountry = rootView.findViewById(id);
      if (selectedCountry == null) {
        break missingId;
      }

      id = R.id.text_sync_contact;
      TextView textSyncContact = rootView.findViewById(id);
      if (textSyncContact == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, countrySelectorFlag,
          layoutCountry, layoutHelp, layoutLegal, layoutLogout, layoutPermission,
          layoutRingtone, layoutSyncContacts, presenceStatus, profileIcon, progress,
          selectedCountry, textSyncContact, txtUserName);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
