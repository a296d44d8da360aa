package cradle.android.io.cradle.ui.contactdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import i.a.a.c.a;
import i.a.a.c.b;
import i.a.a.c.c_2;

/**
 * Phone number row that inflates item_phone_number into itself.
 */
public final class PhoneListView_ extends PhoneListView
    implements a, b {
  private boolean alreadyInflated_ = false;

  private final c_2 onViewChangedNotifier_ = new c_2();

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

  /**
   * Registers this view for notification while its own notifier is active, then restores the
   * previous one.
   */
  private void init_() {
    c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
    c_2.b(this);
    c_2.c(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // Guarded so that build() and the framework together inflate the layout only once.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      LinearLayout.inflate(getContext(), R.layout.item_phone_number, this);
      onViewChangedNotifier_.a(this);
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
  public void onViewChanged(a hasViews) {
    View view_phoneNumber = hasViews.internalFindViewById(R.id.phone_number);
    // If the layout has no phone_number view, no listener is set and clicks do nothing.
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
