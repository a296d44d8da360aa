/*
 * Extends MainActivity to do three things: fill currentTab and redirect from the launching intent,
 * call afterViews once a content view is set, and pass activity results to the parent's handlers
 * by request code. During onCreate this activity's own notifier is made the current one, so init_
 * registers the activity with it. Each setContentView override then notifies that notifier, which
 * calls onViewChanged and so afterViews. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads back.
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

/**
 * Subclass of MainActivity that reads the intent extras, calls afterViews once the parent sets its
 * content view, and routes activity results to the parent's result handlers.
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CURRENT_TAB_EXTRA = "currentTab";

    public final static String REDIRECT_EXTRA = "redirect";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps both init_ and super.onCreate, so the registration lands on this
        // activity's notifier. Putting the previous notifier back afterwards keeps later
        // registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the extras are already set when the parent's
        // onCreate runs, and the listener is in place if the parent sets its content view there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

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

    /**
     * Extras are read again here, but only keys present in the new intent overwrite the fields. A
     * new intent without "redirect" leaves the old redirect value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * An intent with no extras bundle, or without one of the keys, leaves the matching field
     * untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CURRENT_TAB_EXTRA)) {
                currentTab = extras_.getInt(CURRENT_TAB_EXTRA);
            }
            if (extras_.containsKey(REDIRECT_EXTRA)) {
                redirect = extras_.getString(REDIRECT_EXTRA);
            }
        }
    }

    /**
     * The parent handler runs first, then at most one handler is chosen. The literals match
     * CONST.ACTIVITY_RETURN_CODE, for example 10001 is RC_LOGIN and 10013 is RC_COUNTRY_SELECT.
     * Any other code, such as 10002, falls to default and is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                onResult(resultCode, data);
                break;
            case 10003:
                onAddContactResult(resultCode, data);
                break;
            case 10008:
                onGoToContactDetail(resultCode, data);
                break;
            case 10013:
                onCountrySelectResult(resultCode, data);
                break;
            case 10014:
                onRatingDone(resultCode, data);
                break;
            case 10016:
                onPresentSettingResult(resultCode, data);
                break;
            case 10020:
                onOOOSetting(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The notifier calls this on every setContentView, so afterViews runs again each time a
     * content view is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public<T> void putBean(Class<T> cls, T bean) {
        beans_.put(cls, bean);
    }

    /**
     * Returns null for a class that was never put. The unchecked cast holds because putBean ties
     * each value's type to its class key, and a second put for the same class replaces the first.
     */
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> cls) {
        return ((T) beans_.get(cls));
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The context is the fragment's activity. startForResult goes through the fragment, so the
         * result is delivered to the fragment rather than to its activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * There are three paths: the fragment if one was given, otherwise ActivityCompat with
         * lastOptions for an Activity context. Any other context uses plain startActivity, where
         * requestCode plays no part.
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

        /**
         * The currentTab and redirect setters write under the same constants that injectExtras_
         * reads.
         */
        public MainActivity_.IntentBuilder_ currentTab(int currentTab) {
            return super.extra(CURRENT_TAB_EXTRA, currentTab);
        }

        public MainActivity_.IntentBuilder_ redirect(String redirect) {
            return super.extra(REDIRECT_EXTRA, redirect);
        }

    }

}
