/*
 * Builds and runs the country selection screen on top of CountrySelectActivity, using
 * AndroidAnnotations hooks. onCreate installs this instance's view-change notifier while the
 * parent's onCreate runs, restores the previous notifier, and then sets the layout. Each
 * setContentView overload fires the notifier, which calls back onViewChanged and, through it,
 * afterViews. The nested IntentBuilder_ opens the screen from a Context or a Fragment and chooses
 * how to start it for a result.
 */
package cradle.android.io.cradle.ui.countryselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class CountrySelectActivity_ extends CountrySelectActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CountrySelectActivity_.IntentBuilder_ intent(Context context) {
        return new CountrySelectActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the static registration in init_ attaches this
        // activity to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means listeners registered later by other components
        // go to that notifier and not to this activity's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so afterViews runs only once the parent's
        // onCreate has finished.
        setContentView(R.layout.activity_country_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so onViewChanged always
        // sees the new views; another call later runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CountrySelectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CountrySelectActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Holds one object per class key. putBean with a class already present replaces the earlier
     * object, and getBean returns null for a class never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<>();

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }


    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<CountrySelectActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CountrySelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CountrySelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A start through the fragment sends the result back to the fragment; lastOptions is
            // not passed on this path.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                }
                else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
