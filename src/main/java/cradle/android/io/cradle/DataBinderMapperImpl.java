/*
 * Builds data-binding objects for eight layouts. getDataBinder turns a layout resource id into a
 * private code from 1 to 8, checks the root view's tag against that layout's expected tag, and
 * builds the matching binding class. getLayoutId goes the other way, from a tag string to a layout
 * resource id. convertBrIdToString turns a BR id back into its property name. collectDependencies
 * adds the library's base adapters mapper so that its layouts are resolved as well.
 */
package cradle.android.io.cradle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cradle.android.io.cradle.databinding.ActivityDialerBindingImpl;
import cradle.android.io.cradle.databinding.ActivityInCallBindingImpl;
import cradle.android.io.cradle.databinding.ActivityInboundBindingImpl;
import cradle.android.io.cradle.databinding.ActivityMainBindingImpl;
import cradle.android.io.cradle.databinding.ActivityPresenceBindingImpl;
import cradle.android.io.cradle.databinding.ActivityRatingBindingImpl;
import cradle.android.io.cradle.databinding.ActivitySmartPresenceBindingImpl;
import cradle.android.io.cradle.databinding.FragmentDialerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout codes start at 1 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYDIALER = 1;

  private static final int LAYOUT_ACTIVITYINCALL = 2;

  private static final int LAYOUT_ACTIVITYINBOUND = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPRESENCE = 5;

  private static final int LAYOUT_ACTIVITYRATING = 6;

  private static final int LAYOUT_ACTIVITYSMARTPRESENCE = 7;

  private static final int LAYOUT_FRAGMENTDIALER = 8;

  /**
   * Maps each generated R.layout id to its private code. Its capacity of 8 matches the eight put
   * calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialer, LAYOUT_ACTIVITYDIALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_call, LAYOUT_ACTIVITYINCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inbound, LAYOUT_ACTIVITYINBOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_presence, LAYOUT_ACTIVITYPRESENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_presence, LAYOUT_ACTIVITYSMARTPRESENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialer, LAYOUT_FRAGMENTDIALER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_rating maps to 6, which selects the activity_rating case. A
    // layout id not in the table gives 0 and drops through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other layouts are
      // never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only the tag "layout/<name>_0"; for activity_rating a tag of
      // "layout/activity_rating_1" fails the equals check and throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIALER: {
          if("layout/activity_dialer_0".equals(tag)) {
            return new ActivityDialerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCALL: {
          if("layout/activity_in_call_0".equals(tag)) {
            return new ActivityInCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINBOUND: {
          if("layout/activity_inbound_0".equals(tag)) {
            return new ActivityInboundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbound is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRESENCE: {
          if("layout/activity_presence_0".equals(tag)) {
            return new ActivityPresenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_presence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATING: {
          if("layout/activity_rating_0".equals(tag)) {
            return new ActivityRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPRESENCE: {
          if("layout/activity_smart_presence_0".equals(tag)) {
            return new ActivitySmartPresenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_presence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALER: {
          if("layout/fragment_dialer_0".equals(tag)) {
            return new FragmentDialerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialer is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout, so another mapper,
    // such as one from collectDependencies, can be asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws even though no case can
      // match.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/main_0" is not a key, so the lookup gives null and the method returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 14, and that null is returned
    // as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper as the single dependency, so its bindings are looked up along
    // with this module's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The ids 0 to 13 and their names must stay in step with the constants in BR. Its capacity of
     * 14 is one slot per id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callTransferEnabled");
      sKeys.put(2, "commentVisible");
      sKeys.put(3, "dialerPanelHelper");
      sKeys.put(4, "incallactiviy");
      sKeys.put(5, "internetAvailable");
      sKeys.put(6, "issue");
      sKeys.put(7, "officeViewModel");
      sKeys.put(8, "oooEnabled");
      sKeys.put(9, "presence");
      sKeys.put(10, "queueName");
      sKeys.put(11, "rating");
      sKeys.put(12, "ratingStar");
      sKeys.put(13, "ratingactiviy");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so a tag that getLayoutId accepts
     * also passes the matching case there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_dialer_0", cradle.android.io.cradle.R.layout.activity_dialer);
      sKeys.put("layout/activity_in_call_0", cradle.android.io.cradle.R.layout.activity_in_call);
      sKeys.put("layout/activity_inbound_0", cradle.android.io.cradle.R.layout.activity_inbound);
      sKeys.put("layout/activity_main_0", cradle.android.io.cradle.R.layout.activity_main);
      sKeys.put("layout/activity_presence_0", cradle.android.io.cradle.R.layout.activity_presence);
      sKeys.put("layout/activity_rating_0", cradle.android.io.cradle.R.layout.activity_rating);
      sKeys.put("layout/activity_smart_presence_0", cradle.android.io.cradle.R.layout.activity_smart_presence);
      sKeys.put("layout/fragment_dialer_0", cradle.android.io.cradle.R.layout.fragment_dialer);
    }
  }
}
