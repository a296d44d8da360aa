/*
 * Gives typed access to the single number label of the missed inbound-call notification layout.
 * inflate builds the layout and passes its root to bind, which finds the label once and keeps it
 * with the root in a holder of final fields.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cradle.android.io.cradle.R;

public final class NotificationMissedInboundCallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notiInboundNumber;

  private NotificationMissedInboundCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notiInboundNumber) {
    this.rootView = rootView;
    this.notiInboundNumber = notiInboundNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMissedInboundCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMissedInboundCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attachToParent alone decides
    // whether it is added to parent.
    View root = inflater.inflate(R.layout.notification_missed_inbound_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMissedInboundCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the label is missing, the break keeps this ID in id, so the thrown NullPointerException
      // names noti_inbound_number.
      id = R.id.noti_inbound_number;
      TextView notiInboundNumber = rootView.findViewById(id);
      if (notiInboundNumber == null) {
        break missingId;
      }

      // Reached only after the label was found; the root must be a LinearLayout or the cast
      // throws.
      return new NotificationMissedInboundCallBinding((LinearLayout) rootView, notiInboundNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
