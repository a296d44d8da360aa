/*
 * Subclass of LoadingMoreItemView that fills itself with the load_more_item_view layout. Each
 * build method constructs an instance and calls onFinishInflate. That call inflates the layout
 * into the view once, guarded by alreadyInflated_, and then notifies the instance's own
 * view-change notifier. Views created from layout files get the same step when the platform calls
 * onFinishInflate.
 */
package cradle.android.io.cradle.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingMoreItemView_ extends LoadingMoreItemView
    implements HasViews {
  /**
   * Guards onFinishInflate so the layout is added only once, even if the method runs again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Used when creating the view in code, because the platform calls onFinishInflate only on
   * inflation and the view would otherwise stay empty.
   */
  public static LoadingMoreItemView build(Context context) {
    LoadingMoreItemView_ instance = new LoadingMoreItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public LoadingMoreItemView_(Context context) {
    super(context);
    init_();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_() {
    // Swaps in this view's notifier and restores the previous one straight away, registering
    // nothing in between.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      RelativeLayout.inflate(getContext(), R.layout.load_more_item_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // Runs the superclass step on every call, including calls where the inflation was skipped.
    super.onFinishInflate();
  }

  public static LoadingMoreItemView build(Context context, AttributeSet attrs) {
    LoadingMoreItemView_ instance = new LoadingMoreItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public LoadingMoreItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static LoadingMoreItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
    LoadingMoreItemView_ instance = new LoadingMoreItemView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  public static LoadingMoreItemView build(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    LoadingMoreItemView_ instance = new LoadingMoreItemView_(context, attrs, defStyleAttr, defStyleRes);
    instance.onFinishInflate();
    return instance;
  }

  public LoadingMoreItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public LoadingMoreItemView_(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init_();
  }
}
