/*
 * Binds the two text views of the activity_call_history_entry layout, a status line and a users
 * line, under a LinearLayout root. inflate builds the view tree and passes its root to bind. bind
 * looks up both views by ID and throws naming the first one that is missing, so callers receive
 * either a complete binding or an exception.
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

public final class ActivityCallHistoryEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyStatus;

  @NonNull
  public final TextView historyUsers;

  private ActivityCallHistoryEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyStatus, @NonNull TextView historyUsers) {
    this.rootView = rootView;
    this.historyStatus = historyStatus;
    this.historyUsers = historyUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHistoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_history_entry, parent, false);
    if (attachToParent) {
      // Calling addView with a null parent throws, so attachToParent must be false when no parent
      // is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryEntryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The status view is checked before the users view, so if both are missing, only
    // history_status is named.
    missingId: {
      id = R.id.history_status;
      TextView historyStatus = rootView.findViewById(id);
      if (historyStatus == null) {
        break missingId;
      }

      id = R.id.history_users;
      TextView historyUsers = rootView.findViewById(id);
      if (historyUsers == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCallHistoryEntryBinding((LinearLayout) rootView, historyStatus,
          historyUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
