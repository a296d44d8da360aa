/*
 * Subclass of PhoneListView that inflates the item_phone_number layout into itself and makes the
 * phone_number view call numberClicked when tapped. Construction registers the view as a listener
 * of its own notifier. The single inflation in onFinishInflate then fires that notifier, and
 * onViewChanged attaches the click handler.
 */
package cradle.android.io.cradle.ui.contactdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneListView_ extends PhoneListView
    implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * The build variants exist for rows created in code, which otherwise never get onFinishInflate.
   */
  public static PhoneListView build(Context context) {
    PhoneListView_ instance = new PhoneListView_(context);
    instance.onFinishInflate();
    return instance;
  }

  public PhoneListView_(Context context) {
    super(context);
    init_();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Registered while this view's notifier is current, so notifyViewChanged in onFinishInflate
    // reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // alreadyInflated_ limits the layout and click wiring to one pass, even if onFinishInflate
    // runs twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      LinearLayout.inflate(getContext(), R.layout.item_phone_number, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public static PhoneListView build(Context context, AttributeSet attrs) {
    PhoneListView_ instance = new PhoneListView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public PhoneListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_phoneNumber = hasViews.internalFindViewById(R.id.phone_number);
    // If the inflated layout has no phone_number view, no handler is attached.
    if (view_phoneNumber != null) {
      view_phoneNumber.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PhoneListView_.this.numberClicked();
        }
      });
    }
  }
}
