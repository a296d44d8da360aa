/*
 * Extends DialerActivity to read the pre_filled intent extra into preFilled, attach a long-press
 * handler to the delete key and route one activity result. It also offers IntentBuilder_ for
 * starting the dialer. During onCreate this activity's own view notifier is installed, so a
 * setContentView call made inside super.onCreate triggers onViewChanged, which binds the view and
 * then calls afterViews.
 */
package cradle.android.io.cradle.ui.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

public final class DialerActivity_ extends DialerActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  /**
   * The Intent extra used by {@code Intent} injection.
   */
  public static final String PRE_FILLED_EXTRA = "pre_filled";

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Holds at most one object per class key. Putting a second bean of the same class replaces the
   * first, and getBean returns null for a class that was never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  private void init_(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // If the extra is absent, preFilled keeps whatever value it already had, so setIntent with
      // an intent lacking the extra does not clear it.
      if (extras_.containsKey(PRE_FILLED_EXTRA)) {
        preFilled = extras_.getString(PRE_FILLED_EXTRA);
      }
    }
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 10022 is handled; results for any other code are ignored once the base
      // class has seen them.
      case 10022: {
        onCountrySelectResult(resultCode, data);
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back after super.onCreate.
    // Between the two calls, init_ registers this activity on onViewChangedNotifier_.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    View view_1249635695 = hasViews.internalFindViewById(cradle.android.io.cradle.R.id.number_delete);
    // The view may be missing from the layout; in that case no listener is attached, but
    // afterViews still runs.
    if (view_1249635695 != null) {
      view_1249635695.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return DialerActivity_.this.onDeleteLongPress$app_release(view);
        }
      });
    }
    afterViews();
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so onViewChanged and afterViews run again after each
    // content change.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    injectExtras_();
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, DialerActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), DialerActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_ preFilled(String preFilled) {
      return super.extra(PRE_FILLED_EXTRA, preFilled);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting through the fragment sends the result back to that fragment. With a non-Activity
      // context, the activity is started without a request code and no result comes back.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
