/*
 * Extends LoginActivity to wire up its layout, buttons and activity results. onCreate installs a
 * private view-change notifier while the parent's onCreate runs, then sets the login layout. Every
 * setContentView call fires that notifier, and onViewChanged binds the Google and Microsoft
 * sign-in buttons and then calls afterViews. onActivityResult sends each known request code to a
 * parent handler, and the nested builder starts this screen from a Context or a support Fragment.
 */
package cradle.android.io.cradle.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;

import java.util.HashMap;
import java.util.Map;

public final class LoginActivity_
    extends LoginActivity
    implements OnViewChangedListener, org.androidannotations.api.view.HasViews
{
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be restored after the
    // parent's onCreate; while ours is current, init_ registers this activity on it.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is put back before the layout is set, so onViewChanged, and with it
    // afterViews, runs only after the parent's onCreate has finished.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_login_screen);
  }

  private void init_(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The parent's handler always runs first; the three listed request codes then go to their own
    // handlers, and any other code is left to the parent alone.
    switch (requestCode) {
      case 10015:
        onPermissionAsking(resultCode, data);
        break;
      case 10012:
        onMSResult(resultCode, data);
        break;
      case 10002:
        onResult$app_release(resultCode, data);
        break;
    }
  }

  /**
   * Each overload notifies only after the view is in place, so onViewChanged can find the buttons;
   * calling setContentView again rebinds the listeners and calls afterViews again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static LoginActivity_.IntentBuilder_ intent(Context context) {
    return new LoginActivity_.IntentBuilder_(context);
  }

  public static LoginActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new LoginActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    View view_google_sign_in = hasViews.internalFindViewById(R.id.google_sign_in);
    View view_microsoft_sign_in = hasViews.internalFindViewById(R.id.microsoft_sign_in);
    // A layout without this id yields null, and the button is then left without a click handler.
    if (view_google_sign_in!= null) {
      view_google_sign_in.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LoginActivity_.this.onGoogleSignIn(view);
        }
      });
    }
    if (view_microsoft_sign_in!= null) {
      view_microsoft_sign_in.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LoginActivity_.this.onMsalSignIn(view);
        }
      });
    }
    afterViews();
  }

  /**
   * One bean is kept per class, so a second put for the same class replaces the first, and getBean
   * returns null for a class never put.
   */
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), LoginActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment builder starts through the fragment, so the result returns to that fragment; an
      // Activity context uses ActivityCompat with the builder's options; any other context cannot
      // receive a result, so the request code is dropped.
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
