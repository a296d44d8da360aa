/*
 * Binds the fragment_conversation_page layout: a CoordinatorLayout root with a RecyclerView under
 * conversation_list, a floating action button under dialer_button and a LinearLayout under
 * empty_view. inflate builds the tree, and bind looks the three ids up in that order, returning a
 * binding only when every one is found.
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

public final class FragmentConversationPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView conversationList;

  /**
   * The call-log page binding also has a dialer_button field. Each binding searches only beneath
   * its own root, so the shared id does not clash as long as the two pages are bound from separate
   * view trees.
   */
  @NonNull
  public final FloatingActionButton dialerButton;

  @NonNull
  public final LinearLayout emptyView;

  private FragmentConversationPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView conversationList, @NonNull FloatingActionButton dialerButton,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.dialerButton = dialerButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. When given, it only shapes the root's layout params, and attaching
    // happens below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.conversation_list;
      RecyclerView conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.dialer_button;
      FloatingActionButton dialerButton = rootView.findViewById(id);
      if (dialerButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentConversationPageBinding((CoordinatorLayout) rootView, conversationList,
          dialerButton, emptyView);
    }
    // Reached only by a break, when id is the last id tried, for example R.id.empty_view if the
    // first two lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
