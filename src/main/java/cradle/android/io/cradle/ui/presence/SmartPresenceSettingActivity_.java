/*
 * Extends the smart presence settings activity with view wiring, result routing and intent
 * building. onCreate briefly makes this activity's own notifier current so that init_ registers
 * the activity on it. The previous notifier is then restored. Each setContentView overload later
 * fires that notifier. That calls onViewChanged, which attaches the long-click handler and runs
 * afterViews. Results for one request code are handed to onPlacePicker. The nested IntentBuilder_
 * starts this activity from a Context or from a support Fragment.
 */
package cradle.android.io.cradle.ui.presence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class SmartPresenceSettingActivity_
    extends SmartPresenceSettingActivity
    implements  OnViewChangedListener, HasViews
{
    
    /**
     * Holds the listener registered in init_. It is private, so only the setContentView overloads
     * below fire it, once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store used by putBean and getBean, with one entry per class. A second putBean with the
     * same class replaces the first bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap< Class<?> , Object>() ;

    
    private void init_(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is the current notifier. Otherwise the activity
        // would register on whichever notifier was current before and never receive onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this) ;
    }

    public static SmartPresenceSettingActivity_.IntentBuilder_ intent(Context context) {
        return new SmartPresenceSettingActivity_.IntentBuilder_(context);
    }

    public static SmartPresenceSettingActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SmartPresenceSettingActivity_.IntentBuilder_(supportFragment);
    }

    public <T> T getBean(Class<T> beanClass_) {
        // The cast is unchecked. The result is null when no bean was stored for that class.
        return ((T) beans_.get(beanClass_));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SmartPresenceSettingActivity_.IntentBuilder_>
    {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmartPresenceSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SmartPresenceSettingActivity_.class);
            // Kept so that startForResult can send the result back to the fragment rather than to
            // its host activity.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context with the builder's
            // lastOptions. A plain Context can only start the activity, so requestCode is dropped
            // and no result comes back.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Base handling always runs first. Only the single request code below is routed here; any
        // other code is left to super.
        switch (requestCode) {
            case  10018 : {
                onPlacePicker(resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while the base class is created.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so the swap lasts only through init_ and
        // the base onCreate.
        OnViewChangedNotifier .replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        View view_;
        // The view may be missing from the current layout. The long-click handler is attached only
        // when the lookup finds it.
        view_ = (hasViews.internalFindViewById(R.id.ooo_image));
        if (view_ != null) {
            view_.setOnLongClickListener(new View.OnLongClickListener() {


                public boolean onLongClick(View view) {
                SmartPresenceSettingActivity_.this.longClickoffice_address_label();
                    // Returning true consumes the long press, so no regular click is delivered
                    // after it.
                    return true;
                }

            });
        }
        // Runs after the listener is attached, and again after every later setContentView call.
        afterViews();
    }

    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super so that onViewChanged and afterViews can find the new views.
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
