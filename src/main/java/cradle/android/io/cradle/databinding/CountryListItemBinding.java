/*
 * Holds typed references to the country_list_item row: its root, which doubles as countryItem, and
 * the code, flag and name views found by id. bind searches in order and throws at the first
 * missing view, and inflate builds the row and passes it to bind.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class CountryListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countryCode;

  public final ImageView countryFlag;

  /**
   * Same object as rootView; bind takes it from the root without a lookup.
   */
  public final LinearLayout countryItem;

  public final TextView countryName;

  private CountryListItemBinding(LinearLayout rootView, TextView countryCode,
      ImageView countryFlag, LinearLayout countryItem, TextView countryName) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryFlag = countryFlag;
    this.countryItem = countryItem;
    this.countryName = countryName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CountryListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountryListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds to the parent only on request; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null; a null root fails at the first findViewById with a plain
   * NullPointerException.
   */
  public static CountryListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // id is stored before each search so that the exception after a break names the view not
      // found.
      id = R.id.country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = rootView.findViewById(id);
      if (countryFlag == null) {
        break missingId;
      }

      // Set between lookups straight from the root; id still holds country_flag here, which
      // doesn't matter because this step cannot fail.
      LinearLayout countryItem = (LinearLayout) rootView;

      id = R.id.country_name;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new CountryListItemBinding((LinearLayout) rootView, countryCode, countryFlag,
          countryItem, countryName);
    }
    // Resolves the last id tried to its resource name; for example, a missing country_name is
    // reported by that id's name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
