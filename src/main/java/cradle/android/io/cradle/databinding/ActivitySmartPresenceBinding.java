/*
 * Declares the views and two bound variables, an OfficeViewModel and a Boolean, of the
 * smart-presence layout; a subclass supplies the abstract setters. The static inflate and bind
 * methods create or attach the binding for R.layout.activity_smart_presence through
 * ViewDataBinding and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default one.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.presence.OfficeViewModel;

public abstract class ActivitySmartPresenceBinding extends ViewDataBinding {
  public final TextView officeAddressLabel;

  public final ImageView oooImage;

  public final Switch oooSwitch;

  public final ToolbarBinding smartPresenceToolbar;

  /**
   * These hold the current variable values that the getters return, and they stay null until a
   * setter stores something.
   */
  protected OfficeViewModel mOfficeViewModel;

  protected Boolean mOooEnabled;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable slots the
   * subclass uses.
   */
  protected ActivitySmartPresenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView officeAddressLabel, ImageView oooImage, Switch oooSwitch,
      ToolbarBinding smartPresenceToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.officeAddressLabel = officeAddressLabel;
    this.oooImage = oooImage;
    this.oooSwitch = oooSwitch;
    this.smartPresenceToolbar = smartPresenceToolbar;
  }

  public abstract void setOfficeViewModel(OfficeViewModel officeViewModel);

  public OfficeViewModel getOfficeViewModel() {
    return mOfficeViewModel;
  }

  public abstract void setOooEnabled(Boolean oooEnabled);

  public Boolean getOooEnabled() {
    return mOooEnabled;
  }

  public static ActivitySmartPresenceBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one
    // explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySmartPresenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false this gives a detached tree, which is what the
   * two-argument overload below asks for.
   */
  @Deprecated
  public static ActivitySmartPresenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivitySmartPresenceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_smart_presence, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySmartPresenceBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivitySmartPresenceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_smart_presence, null, false, component);
  }

  public static ActivitySmartPresenceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated, using the layout id R.layout.activity_smart_presence,
   * and casts the returned binding to this type.
   */
  @Deprecated
  public static ActivitySmartPresenceBinding bind(View view, Object component) {
    return (ActivitySmartPresenceBinding) ViewDataBinding.bind(component, view, R.layout.activity_smart_presence);
  }
}
