/*
 * Binds the views of the activity_add_to_hub_spot layout: a save button, a toolbar, and three text
 * fields for email, phone number and user name. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by ID and throws on the first absent one, so a returned object
 * always holds all six views. The toolbar is wrapped in its own ToolbarBinding, which checks the
 * toolbar's children in turn.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class ActivityAddToHubSpotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ToolbarBinding contactDetailToolbar;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText userName;

  private ActivityAddToHubSpotBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ToolbarBinding contactDetailToolbar, @NonNull EditText email,
      @NonNull EditText phoneNumber, @NonNull EditText userName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.contactDetailToolbar = contactDetailToolbar;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToHubSpotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToHubSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and the parent only supplies layout parameters.
    // Attaching happens through addView when asked, so passing attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_to_hub_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToHubSpotBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // A break jumps past the return to the error path, with id still holding the ID that failed;
    // for example, a missing user_name produces a message naming that resource.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.contact_detail_toolbar;
      View contactDetailToolbar = rootView.findViewById(id);
      if (contactDetailToolbar == null) {
        break missingId;
      }
      // If the toolbar's own children are missing, ToolbarBinding.bind throws here, before the
      // email, phone and user name fields are looked up.
      ToolbarBinding binding_contactDetailToolbar = ToolbarBinding.bind(contactDetailToolbar);

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new ActivityAddToHubSpotBinding((LinearLayout) rootView, btnSave,
          binding_contactDetailToolbar, email, phoneNumber, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
