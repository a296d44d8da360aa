package cradle.android.io.cradle.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import i.a.a.b.f_2;
import i.a.a.c.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of ActionActivity that calls afterViews whenever the content view is set, and offers
 * intent builders to start it.
 */
public final class ActionActivity_ extends ActionActivity
    implements i.a.a.c.a, b {

  private final i.a.a.c.c_2 onViewChangedNotifier_ = new i.a.a.c.c_2();

  public ActionActivity_() {
    super();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current while init_ and super.onCreate run, then restores the
    // previous one, so nested creations don't mix listeners.
    i.a.a.c.c_2 previousNotifier = i.a.a.c.c_2.c(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    i.a.a.c.c_2.c(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    i.a.a.c.c_2.b(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView call notifies listeners, so afterViews can run more than once if the
    // content view is set repeatedly.
    onViewChangedNotifier_.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.a(this);
  }

  public static ActionActivity_.IntentBuilder_ intent(Context context) {
    return new ActionActivity_.IntentBuilder_(context);
  }

  public static ActionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ActionActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(i.a.a.c.a hasViews) {
    afterViews();
  }

  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    // Returns null for a class that was never put.
    return (T) beans_.get(beanClass);
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class IntentBuilder_ extends i.a.a.b.a<ActionActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ActionActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the context; starting from the fragment keeps the result
      // delivered to that fragment.
      super(fragment.getLifecycleActivity(), ActionActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public f_2 startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.c_2.u(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A non-activity context cannot receive a result, so the request code is dropped here.
          context.startActivity(intent);
        }
      }
      return new f_2(context);
    }
  }
}
