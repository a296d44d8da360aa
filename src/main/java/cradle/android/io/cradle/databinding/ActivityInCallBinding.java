/*
 * Declares typed view handles and bindable variables for the activity_in_call layout, on top of
 * ViewDataBinding. Each view arrives through the protected constructor and is kept in a public
 * final field, so code holding the binding reaches views without findViewById. Four variables have
 * abstract setters and concrete getters that read protected fields, so a concrete subclass must
 * assign those fields: a dialer panel helper, an observable transfer flag, an observable queue
 * name and the owning activity. The static inflate and bind overloads all route through
 * ViewDataBinding with R.layout.activity_in_call and cast the result to this type.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.common.EnrichedCallView;
import cradle.android.io.cradle.ui.incall.InCallActivity;
import cradle.android.io.cradle.utils.DialerPanelHelper;

/**
 * Abstract, so instances come only from a subclass; the static factories return whatever
 * ViewDataBinding produces for the layout, cast to this type.
 */
public abstract class ActivityInCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView dialerInputNumber;

  @NonNull
  public final View emptyForCallButton;

  @NonNull
  public final EnrichedCallView enrichedCall;

  @NonNull
  public final LinearLayout goToHubspot;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconHubspot;

  @NonNull
  public final Chronometer idChronometer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView inCallKeypad;

  @NonNull
  public final ImageView inCallMute;

  @NonNull
  public final TextView inCallName;

  @NonNull
  public final LinearLayout inCallPanel;

  @NonNull
  public final LinearLayout inCallSection;

  @NonNull
  public final ImageView inCallSendToMobile;

  @NonNull
  public final ImageView inCallSpeaker;

  @NonNull
  public final TextView inCallTalkingTo;

  @NonNull
  public final TextView inCallTalkingWith;

  /**
   * Typed as ToolbarBinding rather than a View: the toolbar is its own binding object, so its
   * inner views are reached through this field's own members.
   */
  @NonNull
  public final ToolbarBinding inCallToolbar;

  @NonNull
  public final ImageView inCallTransfer;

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
  public final LinearLayout keypadPopupLayout;

  @NonNull
  public final Button keypadPopupLayoutCross;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSendToMobile;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout normalCallSection;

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
  public final TextView onHoldTalkingTo;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout searchSection;

  @NonNull
  public final SearchView searchView;

  /**
   * Sliding panel from the com.sothree slidinguppanel library; like every other view field it is
   * final and set once in the constructor.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView textHubspot;

  @NonNull
  public final TextView textMute;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final LinearLayout transferButton;

  @NonNull
  public final LinearLayout transferButtonInPanel;

  @NonNull
  public final LinearLayout transferSection;

  @NonNull
  public final TextView transferTalkingWith;

  @NonNull
  public final TextView transferTalkingWithPlaceholder;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final ListView usersResultView;

  /**
   * Backing value for getDialerPanelHelper; nothing in this class writes it, so it stays null
   * until a subclass's setDialerPanelHelper assigns it.
   */
  protected DialerPanelHelper mDialerPanelHelper;

  /**
   * An ObservableField wrapper holding a Boolean, not a bare Boolean.
   */
  protected ObservableField<Boolean> mCallTransferEnabled;

  /**
   * Backing value for getQueueName. Holding an ObservableField instead of a String lets a binding
   * that registers on it react to set() calls on the same object, not only to a new object passed
   * to the setter.
   */
  protected ObservableField<String> mQueueName;

  /**
   * Backing value for getIncallactiviy, null until a subclass assigns it.
   */
  protected InCallActivity mIncallactiviy;

  /**
   * Receives every view already resolved from the inflated layout; nothing is looked up here. The
   * arguments follow the same order as the field declarations, so adding a view means changing the
   * field list, this parameter list and every subclass call to this constructor in step.
   */
  protected ActivityInCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetLayout, TextView btnCancel, ImageView callButton,
      TextView dialerInputNumber, View emptyForCallButton, EnrichedCallView enrichedCall,
      LinearLayout goToHubspot, TextView hintText, ImageView iconHubspot, Chronometer idChronometer,
      ImageView imageView3, ImageView inCallKeypad, ImageView inCallMute, TextView inCallName,
      LinearLayout inCallPanel, LinearLayout inCallSection, ImageView inCallSendToMobile,
      ImageView inCallSpeaker, TextView inCallTalkingTo, TextView inCallTalkingWith,
      ToolbarBinding inCallToolbar, ImageView inCallTransfer, Button keypad0, Button keypad1,
      Button keypad2, Button keypad3, Button keypad4, Button keypad5, Button keypad6, Button keypad7,
      Button keypad8, Button keypad9, TextView keypadAlphabet1, TextView keypadAlphabet2,
      TextView keypadAlphabet3, TextView keypadAlphabet4, TextView keypadAlphabet5,
      TextView keypadAlphabet6, TextView keypadAlphabet7, TextView keypadAlphabet8,
      LinearLayout keypadPopupLayout, Button keypadPopupLayoutCross, LinearLayout layoutSearch,
      LinearLayout layoutSendToMobile, CoordinatorLayout mainContent, LinearLayout normalCallSection,
      LinearLayout number1, LinearLayout number2, LinearLayout number3, LinearLayout number4,
      LinearLayout number5, LinearLayout number6, LinearLayout number7, LinearLayout number8,
      LinearLayout number9, ImageButton numberDelete, ImageButton numberPlus,
      TextView onHoldTalkingTo, ImageView recordBtn, LinearLayout recordLayout,
      LinearLayout searchSection, SearchView searchView, SlidingUpPanelLayout slidingLayout,
      TextView textHubspot, TextView textMute, TextView textRecord, LinearLayout transferButton,
      LinearLayout transferButtonInPanel, LinearLayout transferSection,
      TextView transferTalkingWith, TextView transferTalkingWithPlaceholder,
      TextView transferText, ListView usersResultView) {
    // Must come first in Java; _localFieldCount is handed to ViewDataBinding, which keeps that
    // many slots for observed fields, and _root becomes the view getRoot() returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnCancel = btnCancel;
    this.callButton = callButton;
    this.dialerInputNumber = dialerInputNumber;
    this.emptyForCallButton = emptyForCallButton;
    this.enrichedCall = enrichedCall;
    this.goToHubspot = goToHubspot;
    this.hintText = hintText;
    this.iconHubspot = iconHubspot;
    this.idChronometer = idChronometer;
    this.imageView3 = imageView3;
    this.inCallKeypad = inCallKeypad;
    this.inCallMute = inCallMute;
    this.inCallName = inCallName;
    this.inCallPanel = inCallPanel;
    this.inCallSection = inCallSection;
    this.inCallSendToMobile = inCallSendToMobile;
    this.inCallSpeaker = inCallSpeaker;
    this.inCallTalkingTo = inCallTalkingTo;
    this.inCallTalkingWith = inCallTalkingWith;
    this.inCallToolbar = inCallToolbar;
    this.inCallTransfer = inCallTransfer;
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
    this.keypadPopupLayout = keypadPopupLayout;
    this.keypadPopupLayoutCross = keypadPopupLayoutCross;
    this.layoutSearch = layoutSearch;
    this.layoutSendToMobile = layoutSendToMobile;
    this.mainContent = mainContent;
    this.normalCallSection = normalCallSection;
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
    this.onHoldTalkingTo = onHoldTalkingTo;
    this.recordBtn = recordBtn;
    this.recordLayout = recordLayout;
    this.searchSection = searchSection;
    this.searchView = searchView;
    this.slidingLayout = slidingLayout;
    this.textHubspot = textHubspot;
    this.textMute = textMute;
    this.textRecord = textRecord;
    this.transferButton = transferButton;
    this.transferButtonInPanel = transferButtonInPanel;
    this.transferSection = transferSection;
    this.transferTalkingWith = transferTalkingWith;
    this.transferTalkingWithPlaceholder = transferTalkingWithPlaceholder;
    this.transferText = transferText;
    this.usersResultView = usersResultView;
  }

  /**
   * Abstract: the concrete binding decides how the helper is stored and when views are refreshed;
   * the annotation allows a null argument.
   */
  public abstract void setDialerPanelHelper(@Nullable DialerPanelHelper dialerPanelHelper);

  @Nullable
  public DialerPanelHelper getDialerPanelHelper() {
    return mDialerPanelHelper;
  }

  /**
   * Takes the ObservableField container, not a Boolean, so the stored object can be shared and its
   * value changed through set() while the binding keeps the same reference.
   */
  public abstract void setCallTransferEnabled(@Nullable ObservableField<Boolean> callTransferEnabled);

  /**
   * Returns the field exactly as the subclass stored it, or null if no setter call has assigned it
   * yet.
   */
  @Nullable
  public ObservableField<Boolean> getCallTransferEnabled() {
    return mCallTransferEnabled;
  }

  public abstract void setQueueName(@Nullable ObservableField<String> queueName);

  @Nullable
  public ObservableField<String> getQueueName() {
    return mQueueName;
  }

  public abstract void setIncallactiviy(@Nullable InCallActivity incallactiviy);

  @Nullable
  public InCallActivity getIncallactiviy() {
    return mIncallactiviy;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent() so callers need not pass one.
   */
  @NonNull
  public static ActivityInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, delegating to the two-argument overload with the
   * default component.
   */
  @NonNull
  public static ActivityInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload ends here; inflateInternal inflates R.layout.activity_in_call and
   * creates the binding for it, and the cast throws ClassCastException if that layout's binding is
   * of another type.
   */
  @NonNull
  @Deprecated
  public static ActivityInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityInCallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_in_call, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root null and attachToRoot false, so the returned binding's
   * root is not added to any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityInCallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_in_call, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from activity_in_call, using the default
   * component, instead of inflating a new one.
   */
  public static ActivityInCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInCallBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout id that tells
    // it which binding to create for that view; the result is cast to this type.
    return (ActivityInCallBinding)ViewDataBinding.bind(component, view, R.layout.activity_in_call);
  }
}
