/*
 * Binds the fragment_calllog_page layout: a CoordinatorLayout root holding a ListView under
 * call_log_list, a LinearLayout under call_log_empty and a floating action button under
 * dialer_button. inflate creates the tree and hands it to bind, which finds the three views by id
 * and throws naming the first one that is absent.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cradle.android.io.cradle.R;

public final class FragmentCalllogPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout callLogEmpty;

  /**
   * This is a ListView, unlike the contacts and conversation page bindings, which hold
   * RecyclerViews, so adapter code written for those lists does not carry over.
   */
  @NonNull
  public final ListView callLogList;

  @NonNull
  public final FloatingActionButton dialerButton;

  private FragmentCalllogPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout callLogEmpty, @NonNull ListView callLogList,
      @NonNull FloatingActionButton dialerButton) {
    this.rootView = rootView;
    this.callLogEmpty = callLogEmpty;
    this.callLogList = callLogList;
    this.dialerButton = dialerButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalllogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalllogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only lends layout params. The manual addView
    // below keeps attaching to a single step.
    View root = inflater.inflate(R.layout.fragment_calllog_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalllogPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.call_log_empty;
      LinearLayout callLogEmpty = rootView.findViewById(id);
      if (callLogEmpty == null) {
        break missingId;
      }

      // Looked up after call_log_empty, so if both are missing only call_log_empty is named in the
      // exception.
      id = R.id.call_log_list;
      ListView callLogList = rootView.findViewById(id);
      if (callLogList == null) {
        break missingId;
      }

      id = R.id.dialer_button;
      FloatingActionButton dialerButton = rootView.findViewById(id);
      if (dialerButton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the layout's root is another
      // type.
      return new FragmentCalllogPageBinding((CoordinatorLayout) rootView, callLogEmpty, callLogList,
          dialerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
