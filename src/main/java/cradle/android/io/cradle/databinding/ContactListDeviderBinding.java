/*
 * Wraps the contact_list_devider layout, whose LinearLayout root has no child views referenced, so
 * the binding only keeps and returns that root.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class ContactListDeviderBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ContactListDeviderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactListDeviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactListDeviderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds to the parent only if asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.contact_list_devider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactListDeviderBinding bind(View rootView) {
    // With no ids to search, a null root would pass the cast and be stored, so it is rejected here
    // by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContactListDeviderBinding((LinearLayout) rootView);
  }
}
