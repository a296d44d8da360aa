/*
 * Subclass of ActionActivity built on AndroidAnnotations that runs afterViews once a content view
 * is set, and offers an intent builder to start the activity. During onCreate it installs its own
 * OnViewChangedNotifier so that init_ can register this activity as a listener, then restores the
 * previous notifier. Each setContentView override notifies that listener, which calls afterViews,
 * so afterViews runs after every content view change. A class-keyed bean map and a findViewById
 * wrapper serve the library's view and bean lookups.
 */
package cradle.android.io.cradle.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

public final class ActionActivity_ extends ActionActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

  /**
   * Owned by this activity, it collects the listeners registered while it is the current notifier.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  public ActionActivity_() {
    super();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps the static current notifier and returns the old one. Registrations
    // made in init_ therefore go to this activity's notifier, and putting the old one back
    // afterwards keeps them from reaching other instances.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the listener is already in place if ActionActivity's
    // onCreate calls setContentView.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after the view is set, so afterViews can find the new views.
    onViewChangedNotifier_.notifyViewChanged(this);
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

  public static ActionActivity_.IntentBuilder_ intent(Context context) {
    return new ActionActivity_.IntentBuilder_(context);
  }

  public static ActionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ActionActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    afterViews();
  }

  /**
   * Holds one object per class. putBean replaces any earlier object for the same class, and
   * getBean returns null if none was put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    // The cast is unchecked, but putBean's signature keeps each stored value matching the type of
    // its key.
    return (T) beans_.get(beanClass);
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
    // the caller.
    return (T) findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<ActionActivity_.IntentBuilder_> {

    /**
     * Set only when the builder was made from a fragment, so that results go back to that
     * fragment.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ActionActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the context, which is null if the fragment is not
      // attached.
      super(fragment.getActivity(), ActionActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The fragment is tried first, then an Activity context with the stored options. A plain
      // Context cannot receive results, so it just starts the activity and the request code is not
      // used.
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
