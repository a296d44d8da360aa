/*
 * Declares the dialer layout's data-binding contract: final references to the country selector,
 * number input, digit keys with their letter labels and the surrounding panels, plus one bindable
 * DialerPanelHelper variable. The class is abstract and extends ViewDataBinding, so instances come
 * only from the static inflate and bind methods. Those methods route through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_dialer and return
 * a concrete subclass. That subclass supplies setDialerPanelHelper, while getDialerPanelHelper
 * reads the shared protected field. Every overload without a component argument falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.utils.DialerPanelHelper;

/**
 * Abstract, with a protected constructor, so code obtains instances only through inflate or bind
 * and never constructs one directly.
 */
public abstract class ActivityDialerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countrySelector;

  @NonNull
  public final ImageView countrySelectorFlag;

  @NonNull
  public final TextView countrySelectorText;

  @NonNull
  public final TextView dialerInputCountryDialerCode;

  @NonNull
  public final EditText dialerInputNumber;

  @NonNull
  public final LinearLayout inputNumberPanel;

  @NonNull
  public final Button keypad0;

  @NonNull
  public final Button keypad1;

  @NonNull
  public final Button keypad2;

  @NonNull
  public final Button keypad3;

  @NonNull
  public final Button keypad4;

  @NonNull
  public final Button keypad5;

  @NonNull
  public final Button keypad6;

  @NonNull
  public final Button keypad7;

  @NonNull
  public final Button keypad8;

  @NonNull
  public final Button keypad9;

  @NonNull
  public final TextView keypadAlphabet1;

  @NonNull
  public final TextView keypadAlphabet2;

  @NonNull
  public final TextView keypadAlphabet3;

  @NonNull
  public final TextView keypadAlphabet4;

  @NonNull
  public final TextView keypadAlphabet5;

  @NonNull
  public final TextView keypadAlphabet6;

  @NonNull
  public final TextView keypadAlphabet7;

  @NonNull
  public final TextView keypadAlphabet8;

  @NonNull
  public final LinearLayout number1;

  @NonNull
  public final LinearLayout number2;

  @NonNull
  public final LinearLayout number3;

  @NonNull
  public final LinearLayout number4;

  @NonNull
  public final LinearLayout number5;

  @NonNull
  public final LinearLayout number6;

  @NonNull
  public final LinearLayout number7;

  @NonNull
  public final LinearLayout number8;

  @NonNull
  public final LinearLayout number9;

  @NonNull
  public final ImageButton numberDelete;

  @NonNull
  public final ImageButton numberPlus;

  @NonNull
  public final LinearLayout slidingLayout;

  @NonNull
  public final LinearLayout specialCharSection;

  @NonNull
  public final LinearLayout touchPanelLayout;

  /**
   * The layout variable's backing field. It is protected so the concrete subclass's setter can
   * write it, and it is null until something assigns it.
   */
  @Bindable
  protected DialerPanelHelper mDialerPanelHelper;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding, which uses
   * them to manage observed fields. The view references are stored as given, and this constructor
   * performs no null checks of its own.
   */
  protected ActivityDialerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countrySelector, ImageView countrySelectorFlag, TextView countrySelectorText,
      TextView dialerInputCountryDialerCode, EditText dialerInputNumber,
      LinearLayout inputNumberPanel, Button keypad0, Button keypad1, Button keypad2, Button keypad3,
      Button keypad4, Button keypad5, Button keypad6, Button keypad7, Button keypad8, Button keypad9,
      TextView keypadAlphabet1, TextView keypadAlphabet2, TextView keypadAlphabet3,
      TextView keypadAlphabet4, TextView keypadAlphabet5, TextView keypadAlphabet6,
      TextView keypadAlphabet7, TextView keypadAlphabet8, LinearLayout number1, LinearLayout number2,
      LinearLayout number3, LinearLayout number4, LinearLayout number5, LinearLayout number6,
      LinearLayout number7, LinearLayout number8, LinearLayout number9, ImageButton numberDelete,
      ImageButton numberPlus, LinearLayout slidingLayout, LinearLayout specialCharSection,
      LinearLayout touchPanelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySelector = countrySelector;
    this.countrySelectorFlag = countrySelectorFlag;
    this.countrySelectorText = countrySelectorText;
    this.dialerInputCountryDialerCode = dialerInputCountryDialerCode;
    this.dialerInputNumber = dialerInputNumber;
    this.inputNumberPanel = inputNumberPanel;
    this.keypad0 = keypad0;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadAlphabet1 = keypadAlphabet1;
    this.keypadAlphabet2 = keypadAlphabet2;
    this.keypadAlphabet3 = keypadAlphabet3;
    this.keypadAlphabet4 = keypadAlphabet4;
    this.keypadAlphabet5 = keypadAlphabet5;
    this.keypadAlphabet6 = keypadAlphabet6;
    this.keypadAlphabet7 = keypadAlphabet7;
    this.keypadAlphabet8 = keypadAlphabet8;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberDelete = numberDelete;
    this.numberPlus = numberPlus;
    this.slidingLayout = slidingLayout;
    this.specialCharSection = specialCharSection;
    this.touchPanelLayout = touchPanelLayout;
  }

  /**
   * Abstract, so its effect on mDialerPanelHelper and on the views is defined by the concrete
   * subclass. Null is an accepted argument.
   */
  public abstract void setDialerPanelHelper(@Nullable DialerPanelHelper dialerPanelHelper);

  @Nullable
  public DialerPanelHelper getDialerPanelHelper() {
    // Returns the field directly, so the result is null before any helper has been set.
    return mDialerPanelHelper;
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers that do not supply one get the same component as
    // DataBindingUtil-based inflation elsewhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_dialer and returns the binding for it. Its
    // generic return type is inferred from this method's declared type, so no explicit cast is
    // written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dialer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attach, so the caller is responsible for placing the
    // returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dialer, null, false, component);
  }

  public static ActivityDialerBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. Passing the layout id
    // tells it which layout the view was inflated from, and a view from a different layout would
    // not yield this binding type.
    return (ActivityDialerBinding)bind(component, view, R.layout.activity_dialer);
  }
}
