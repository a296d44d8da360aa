/*
 * Adds view wiring and intent building to the ringtone selection activity. onCreate makes this
 * activity's notifier current just long enough for init_ to register the activity on it and for
 * the base onCreate to run. It then restores the previous notifier and sets the ringtone layout.
 * Each setContentView overload fires the notifier, and onViewChanged runs afterViews.
 * IntentBuilder_ starts the activity from a Context or a support Fragment. When built from a
 * fragment, the result goes back to that fragment.
 */
package cradle.android.io.cradle.ui.ringtone;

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

public final class RingtoneSelectActivity_
    extends RingtoneSelectActivity
    implements  OnViewChangedListener, HasViews
{
    
    /**
     * Private, so only the setContentView overloads below fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class. putBean with a class already present replaces the earlier bean, and
     * getBean returns null when none was stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap< Class<?> , Object>() ;

    
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while the base class is created.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone. This activity is still registered on its own
        // instance notifier, so afterViews runs once the layout is in place.
        setContentView(R.layout.activity_ringtone_select);
    }

    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call, not only the first one.
        afterViews();
    }

    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    public static RingtoneSelectActivity_.IntentBuilder_ intent(Context context) {
        return new RingtoneSelectActivity_.IntentBuilder_(context);
    }

    public static RingtoneSelectActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RingtoneSelectActivity_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass_) {
        return ((T) beans_.get(beanClass_));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<RingtoneSelectActivity_.IntentBuilder_>
    {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RingtoneSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RingtoneSelectActivity_.class);
            // With a fragment set, startForResult sends the result back to the fragment instead of
            // its activity.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A context that is not an Activity falls back to startActivity. That call ignores
            // requestCode, so no result is returned.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity_ = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity_, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super so that afterViews sees the newly set content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. The result is null for an id that is not in the current content.
        return ((T) findViewById(id));
    }

}
