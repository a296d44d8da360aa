/*
 * Builds on WebActivity by reading the "url" intent extra into the url field and calling
 * afterViews once the content view exists. In onCreate, this activity's notifier is made current
 * so init_ can copy the extras and register the activity as a view-changed listener, and the
 * previous notifier is restored after super.onCreate. Each setContentView overload then notifies
 * listeners, which calls back into onViewChanged. The nested builder creates the launch intent
 * with the url extra and starts the activity from a Context or a support Fragment.
 */
package cradle.android.io.cradle.ui.webview;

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

public final class WebActivity_
    extends WebActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    public final static String URL_EXTRA = "url";
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so putBean replaces any earlier bean of the same class; getBean
     * returns null for a class never put, and its cast is unchecked.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier must be current before init_ runs, because
        // registerOnViewChangedListener attaches to whichever notifier is current at that moment.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((onViewChangedNotifier_));
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations elsewhere do not
        // reach this activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged and so afterViews; this comes after
        // super.onCreate, so afterViews only runs once the views are inflated.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change notifies listeners, so afterViews runs on each setContentView call,
        // not only the first one.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so url follows the new intent; if the new intent lacks the key, url
        // keeps its earlier value.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, url is left untouched.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(URL_EXTRA)) {
            url = extras_.getString(URL_EXTRA);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        afterViews();
    }

    public static WebActivity_.IntentBuilder_ intent(Context context) {
        return new WebActivity_.IntentBuilder_(context);
    }

    public static WebActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new WebActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WebActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder context; getActivity returns null
            // when the fragment is not attached.
            super(fragment.getActivity(), WebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is checked first so the result returns to that fragment; with an Activity
            // context, ActivityCompat also passes lastOptions; any other Context starts the
            // activity plainly, so requestCode is dropped and no result comes back.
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

        public WebActivity_.IntentBuilder_ url(String url) {
            // Stores the address under the same key that injectExtras_ reads back on the receiving
            // side.
            return super.extra(URL_EXTRA, url);
        }

    }

}
