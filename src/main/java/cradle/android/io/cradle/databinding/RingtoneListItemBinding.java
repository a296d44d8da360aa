/*
 * Holds typed references to the check icon and name label of one ringtone list row, together with
 * its LinearLayout root. inflate creates the row from its layout resource and passes it to bind,
 * which looks both children up in order. bind fails fast with a NullPointerException naming the
 * first child not found, so a caller never gets a partly filled holder.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cradle.android.io.cradle.R;

public final class RingtoneListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ringtoneCheck;

  @NonNull
  public final TextView ringtoneName;

  private RingtoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ringtoneCheck, @NonNull TextView ringtoneName) {
    this.rootView = rootView;
    this.ringtoneCheck = ringtoneCheck;
    this.ringtoneName = ringtoneName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the row has no parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ringtone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check icon is looked up before the name, so when both are absent the error reports
      // ringtone_check.
      id = R.id.ringtone_check;
      ImageView ringtoneCheck = rootView.findViewById(id);
      if (ringtoneCheck == null) {
        break missingId;
      }

      id = R.id.ringtone_name;
      TextView ringtoneName = rootView.findViewById(id);
      if (ringtoneName == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root must be a LinearLayout or the cast throws.
      return new RingtoneListItemBinding((LinearLayout) rootView, ringtoneCheck, ringtoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
