/*
 * Gives typed access to the five named views of the activity_inbound layout and exposes static
 * factories that inflate or bind that layout through ViewDataBinding. A subclass constructor hands
 * in the views, which are stored once in public final fields; the class declares no bindable
 * variables.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.common.EnrichedCallView;

public abstract class ActivityInboundBinding extends ViewDataBinding {
  @NonNull
  public final EnrichedCallView enrichedCall;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton inboundAnswerCal;

  @NonNull
  public final LinearLayout inboundLayout;

  @NonNull
  public final ImageButton inboundRejectCall;

  /**
   * Arguments match the field order; _localFieldCount goes to ViewDataBinding, and
   * ActivityInboundBindingImpl passes 0 here because it observes nothing.
   */
  protected ActivityInboundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EnrichedCallView enrichedCall, ImageView imageView3, ImageButton inboundAnswerCal,
      LinearLayout inboundLayout, ImageButton inboundRejectCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrichedCall = enrichedCall;
    this.imageView3 = imageView3;
    this.inboundAnswerCal = inboundAnswerCal;
    this.inboundLayout = inboundLayout;
    this.inboundRejectCall = inboundRejectCall;
  }

  @NonNull
  public static ActivityInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component so callers can leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment; forwards to the two-argument overload with the default component.
   */
  @NonNull
  public static ActivityInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_inbound and returns its binding, cast to this
    // type; the annotation allows a null component.
    return (ActivityInboundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_inbound, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityInboundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_inbound, null, false, component);
  }

  /**
   * Wraps an already inflated activity_inbound view instead of inflating a new one.
   */
  public static ActivityInboundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInboundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInboundBinding)ViewDataBinding.bind(component, view, R.layout.activity_inbound);
  }
}
