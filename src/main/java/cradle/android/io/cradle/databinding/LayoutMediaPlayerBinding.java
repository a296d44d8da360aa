/*
 * Exposes the children of the layout_media_player layout: three ImageViews, two TextViews and an
 * AppCompatSeekBar under a LinearLayout root. inflate produces the root and passes it to bind.
 * bind resolves all six views by id in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id it could not resolve. The fields are final, so a
 * binding keeps pointing at the same view objects for its whole life.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class LayoutMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final TextView labelEndTime;

  @NonNull
  public final TextView labelInitial;

  @NonNull
  public final AppCompatSeekBar seekBar;

  private LayoutMediaPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnForward, @NonNull ImageView btnPlay, @NonNull ImageView btnRewind,
      @NonNull TextView labelEndTime, @NonNull TextView labelInitial,
      @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.btnRewind = btnRewind;
    this.labelEndTime = labelEndTime;
    this.labelInitial = labelInitial;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching.
   */
  @NonNull
  public static LayoutMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflated root, not parent, is what
    // reaches bind. The root is added to parent below instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If btn_play is missing, the break there leaves id at R.id.btn_play, and the later lookups
    // for btn_rewind through seek_bar never run.
    missingId: {
      id = R.id.btn_forward;
      ImageView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = rootView.findViewById(id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.label_end_time;
      TextView labelEndTime = rootView.findViewById(id);
      if (labelEndTime == null) {
        break missingId;
      }

      id = R.id.label_initial;
      TextView labelInitial = rootView.findViewById(id);
      if (labelInitial == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LayoutMediaPlayerBinding((LinearLayout) rootView, btnForward, btnPlay, btnRewind,
          labelEndTime, labelInitial, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
