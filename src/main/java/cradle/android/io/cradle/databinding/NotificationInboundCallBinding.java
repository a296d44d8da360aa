/*
 * Wraps the inbound-call notification layout so callers get typed references to its answer button,
 * number label and reject button without repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind, which finds each child once and packs them into a holder of
 * final fields. bind can also be called directly on a view that was inflated elsewhere.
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

public final class NotificationInboundCallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notiAnnswerButton;

  @NonNull
  public final TextView notiInboundNumber;

  @NonNull
  public final TextView notiRejectButton;

  private NotificationInboundCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notiAnnswerButton, @NonNull TextView notiInboundNumber,
      @NonNull TextView notiRejectButton) {
    this.rootView = rootView;
    this.notiAnnswerButton = notiAnnswerButton;
    this.notiInboundNumber = notiInboundNumber;
    this.notiRejectButton = notiRejectButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInboundCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the view gets no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInboundCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view joins the parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_inbound_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInboundCallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view, and the error below reports that view's resource name.
    missingId: {
      id = R.id.noti_annswer_button;
      TextView notiAnnswerButton = rootView.findViewById(id);
      if (notiAnnswerButton == null) {
        break missingId;
      }

      id = R.id.noti_inbound_number;
      TextView notiInboundNumber = rootView.findViewById(id);
      if (notiInboundNumber == null) {
        break missingId;
      }

      id = R.id.noti_reject_button;
      TextView notiRejectButton = rootView.findViewById(id);
      if (notiRejectButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new NotificationInboundCallBinding((LinearLayout) rootView, notiAnnswerButton,
          notiInboundNumber, notiRejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
