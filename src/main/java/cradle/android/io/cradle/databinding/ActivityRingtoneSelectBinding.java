/*
 * Holds the ringtone-selection layout's root LinearLayout, its list and its toolbar, with no bound
 * variables. inflate builds the view tree from R.layout.activity_ringtone_select and hands it to
 * bind. bind looks up the list and the toolbar by id and wraps the toolbar in its own
 * ToolbarBinding. If a view is missing, it throws an exception naming the first id it could not
 * find.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cradle.android.io.cradle.R;

public final class ActivityRingtoneSelectBinding {
  private final LinearLayout rootView;

  public final ListView ringtoneList;

  public final ToolbarBinding ringtoneSelectToolbar;

  private ActivityRingtoneSelectBinding(LinearLayout rootView,
      ListView ringtoneList, ToolbarBinding ringtoneSelectToolbar) {
    this.rootView = rootView;
    this.ringtoneList = ringtoneList;
    this.ringtoneSelectToolbar = ringtoneSelectToolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRingtoneSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRingtoneSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand only when asked. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ringtone_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRingtoneSelectBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the id it was
    // looking for, so the code after the block can report it.
    missingId: {
      id = R.id.ringtone_list;
      ListView ringtoneList = (ListView) rootView.findViewById(id);
      if (ringtoneList == null) {
        break missingId;
      }

      id = R.id.ringtone_select_toolbar;
      View ringtoneSelectToolbar = rootView.findViewById(id);
      if (ringtoneSelectToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_ringtoneSelectToolbar = ToolbarBinding.bind(ringtoneSelectToolbar);

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new ActivityRingtoneSelectBinding((LinearLayout) rootView, ringtoneList,
          binding_ringtoneSelectToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
