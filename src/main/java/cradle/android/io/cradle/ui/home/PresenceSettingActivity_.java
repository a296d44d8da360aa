/*
 * Wraps PresenceSettingActivity with AndroidAnnotations plumbing. It copies the presence text and
 * color from the launching intent into inherited fields, calls afterViews whenever content is set,
 * and offers an intent builder that starts the activity. onCreate reads the extras and registers
 * for view changes before the base onCreate runs, and setIntent reads them again, so a later
 * intent overwrites only the values whose keys it carries.
 */
package cradle.android.io.cradle.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class PresenceSettingActivity_ extends PresenceSettingActivity implements HasViews, OnViewChangedListener {
  public static final String PRESENCE_COLOR_EXTRA = "presenceColor";

  public static final String PRESENCE_EXTRA = "presence";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * A null bundle or a missing key leaves the field at its current value; for example, an intent
   * carrying only presence keeps presenceColor unchanged.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(PRESENCE_EXTRA)) {
        presence = extras_.getString(PRESENCE_EXTRA);
      }
      if (extras_.containsKey(PRESENCE_COLOR_EXTRA)) {
        presenceColor = extras_.getInt(PRESENCE_COLOR_EXTRA);
      }
    }
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  /**
   * Returns null when no bean of that class was put; the cast is unchecked, so a wrong pairing
   * fails only where the result is used.
   */
  public <T> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return this.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the static register call in init_ attach this activity to its own notifier;
    // the previous notifier is restored after super.onCreate, so the swap lasts only for creation.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  /**
   * Every setContentView overload notifies the listener, so afterViews runs once per call, after
   * the layout is in place.
   */
  @Override
  public void setContentView(int resId) {
    super.setContentView(resId);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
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

  public static class IntentBuilder_
      extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PresenceSettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PresenceSettingActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Uses the same key as PRESENCE_EXTRA, which injectExtras_ reads.
     */
    public IntentBuilder_ presence(String value) {
      return super.extra("presence", value);
    }

    public IntentBuilder_ presenceColor(int value) {
      return super.extra("presenceColor", value);
    }

    /**
     * With a fragment, the fragment starts the activity. From an Activity context it starts for a
     * result with any stored options. From any other context it falls back to startActivity, and
     * the request code is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
