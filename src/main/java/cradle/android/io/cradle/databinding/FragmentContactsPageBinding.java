/*
 * Binds the fragment_contacts_page layout: a CoordinatorLayout root with a RecyclerView, a
 * LinearLayout under contact_list_empty and a floating action button under new_contact_button.
 * bind resolves those three ids in turn beneath the given root. It returns the binding only when
 * all of them resolve; otherwise a NullPointerException names the first missing one.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cradle.android.io.cradle.R;

public final class FragmentContactsPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as RecyclerView, so the view at contact_list must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final LinearLayout contactListEmpty;

  @NonNull
  public final FloatingActionButton newContactButton;

  private FragmentContactsPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contactList, @NonNull LinearLayout contactListEmpty,
      @NonNull FloatingActionButton newContactButton) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.contactListEmpty = contactListEmpty;
    this.newContactButton = newContactButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached, so the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it expects a view whose subtree already contains all three ids.
   */
  @NonNull
  public static FragmentContactsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contact_list;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_list_empty;
      LinearLayout contactListEmpty = rootView.findViewById(id);
      if (contactListEmpty == null) {
        break missingId;
      }

      id = R.id.new_contact_button;
      FloatingActionButton newContactButton = rootView.findViewById(id);
      if (newContactButton == null) {
        break missingId;
      }

      return new FragmentContactsPageBinding((CoordinatorLayout) rootView, contactList,
          contactListEmpty, newContactButton);
    }
    // Example: with new_contact_button absent, the first two lookups pass and id holds
    // R.id.new_contact_button, so the message ends in id/new_contact_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
