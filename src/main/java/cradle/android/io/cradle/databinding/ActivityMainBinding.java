/*
 * Declares typed view handles and one bindable variable, an observable flag for internet
 * availability, for the activity_main layout on top of ViewDataBinding. A subclass supplies the
 * views through the protected constructor and implements setInternetAvailable. The static inflate
 * and bind overloads all reach ViewDataBinding with R.layout.activity_main and cast the result to
 * this type.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cradle.android.io.cradle.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout mainActivity;

  /**
   * A nested ToolbarBinding rather than a View, so the toolbar's own views are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final RecyclerView searchConversationView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final LinearLayout tabsSection;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Backing value for getInternetAvailable; this class never writes it, so it stays null until a
   * subclass setter assigns it.
   */
  protected ObservableField<Boolean> mInternetAvailable;

  /**
   * Views arrive already resolved, in field order; _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView hintText, LinearLayout layoutSearch,
      LinearLayout mainActivity, ToolbarBinding mainToolbar, RecyclerView searchConversationView,
      SearchView searchView, TabLayout slidingTabs, LinearLayout tabsSection,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.hintText = hintText;
    this.layoutSearch = layoutSearch;
    this.mainActivity = mainActivity;
    this.mainToolbar = mainToolbar;
    this.searchConversationView = searchConversationView;
    this.searchView = searchView;
    this.slidingTabs = slidingTabs;
    this.tabsSection = tabsSection;
    this.viewpager = viewpager;
  }

  /**
   * Takes the ObservableField container rather than a Boolean, so later set() calls on that object
   * change the value without another setter call.
   */
  public abstract void setInternetAvailable(@Nullable ObservableField<Boolean> internetAvailable);

  @Nullable
  public ObservableField<Boolean> getInternetAvailable() {
    return mInternetAvailable;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, with the default component.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns its binding; the cast throws
    // ClassCastException if that layout's binding is of another type.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps an existing activity_main view instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
