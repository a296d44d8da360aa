/*
 * Binds the menu_item_gsm_interaction layout, a LinearLayout root with one required Switch whose
 * id is dnd_switch. Both inflate overloads feed the inflated root to bind, which returns the
 * binding or throws a NullPointerException naming dnd_switch when the Switch cannot be found.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class MenuItemGsmInteractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch dndSwitch;

  private MenuItemGsmInteractionBinding(@NonNull LinearLayout rootView,
      @NonNull Switch dndSwitch) {
    this.rootView = rootView;
    this.dndSwitch = dndSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemGsmInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemGsmInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the inflated root. addView below
    // attaches it when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_gsm_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemGsmInteractionBinding bind(@NonNull View rootView) {
    int id = R.id.dnd_switch;
    Switch dndSwitch = rootView.findViewById(id);
    if (dndSwitch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new MenuItemGsmInteractionBinding((LinearLayout) rootView, dndSwitch);
  }
}
