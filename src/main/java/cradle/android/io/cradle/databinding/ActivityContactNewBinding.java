/*
 * Binds the views of the activity_contact_new layout: a toolbar, a save text view, four
 * MaterialEditText inputs, a note display text and a section container, all under a RelativeLayout
 * root. inflate creates the tree and hands it to bind. bind finds each view by ID in a fixed order
 * and throws naming the first one missing, so a returned binding holds all eight children.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

import cradle.android.io.cradle.R;

public final class ActivityContactNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here the contact_detail_toolbar ID resolves directly to a Toolbar widget, while the layouts
   * that bind the same ID through ToolbarBinding wrap it instead.
   */
  @NonNull
  public final Toolbar contactDetailToolbar;

  /**
   * The save control is a TextView, not a Button, so click handling relies on the view being
   * clickable.
   */
  @NonNull
  public final TextView contactNewSave;

  @NonNull
  public final MaterialEditText newFirstName;

  @NonNull
  public final MaterialEditText newNote;

  @NonNull
  public final TextView newNoteShow;

  @NonNull
  public final MaterialEditText newPhone;

  @NonNull
  public final MaterialEditText newSecondName;

  @NonNull
  public final LinearLayout section;

  private ActivityContactNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar contactDetailToolbar, @NonNull TextView contactNewSave,
      @NonNull MaterialEditText newFirstName, @NonNull MaterialEditText newNote,
      @NonNull TextView newNoteShow, @NonNull MaterialEditText newPhone,
      @NonNull MaterialEditText newSecondName, @NonNull LinearLayout section) {
    this.rootView = rootView;
    this.contactDetailToolbar = contactDetailToolbar;
    this.contactNewSave = contactNewSave;
    this.newFirstName = newFirstName;
    this.newNote = newNote;
    this.newNoteShow = newNoteShow;
    this.newPhone = newPhone;
    this.newSecondName = newSecondName;
    this.section = section;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and it is added to the parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactNewBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // A break leaves the block with id naming the failed lookup, and control then falls through to
    // the exception.
    missingId: {
      // The lookup order only decides which missing ID is reported when several are absent; for
      // example, if both new_phone and section are missing, new_phone is reported.
      id = R.id.contact_detail_toolbar;
      Toolbar contactDetailToolbar = rootView.findViewById(id);
      if (contactDetailToolbar == null) {
        break missingId;
      }

      id = R.id.contact_new_save;
      TextView contactNewSave = rootView.findViewById(id);
      if (contactNewSave == null) {
        break missingId;
      }

      id = R.id.new_first_name;
      // The found view is assigned to a MaterialEditText without a check, so a view of another
      // type under this ID throws ClassCastException.
      MaterialEditText newFirstName = rootView.findViewById(id);
      if (newFirstName == null) {
        break missingId;
      }

      id = R.id.new_note;
      MaterialEditText newNote = rootView.findViewById(id);
      if (newNote == null) {
        break missingId;
      }

      id = R.id.new_note_show;
      TextView newNoteShow = rootView.findViewById(id);
      if (newNoteShow == null) {
        break missingId;
      }

      id = R.id.new_phone;
      MaterialEditText newPhone = rootView.findViewById(id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.new_second_name;
      MaterialEditText newSecondName = rootView.findViewById(id);
      if (newSecondName == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = rootView.findViewById(id);
      if (section == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivityContactNewBinding((RelativeLayout) rootView, contactDetailToolbar,
          contactNewSave, newFirstName, newNote, newNoteShow, newPhone, newSecondName, section);
    }
    // The numeric ID is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
