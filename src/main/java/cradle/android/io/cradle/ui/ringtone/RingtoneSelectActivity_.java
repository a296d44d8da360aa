package cradle.android.io.cradle.ui.ringtone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;

import i.a.a.b.f_2;
import i.a.a.c.a;
import i.a.a.c.b;
import i.a.a.c.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of RingtoneSelectActivity that sets its layout and runs afterViews; launch it through
 * intent(...).
 */
public final class RingtoneSelectActivity_
    extends RingtoneSelectActivity
    implements  b, a
{
    
    private final c_2 onViewChangedNotifier_ = new c_2();
    private final Map<Class<?> , Object> beans_ = new HashMap< Class<?> , Object>() ;

    
    private void init_(Bundle savedInstanceState) {
        c_2.b(this) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while the base class is created.
        final c_2 previousNotifier = c_2.c(onViewChangedNotifier_ );
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2 .c(previousNotifier);
        // Set after the notifier is restored; the override below still notifies this activity's
        // own notifier, triggering afterViews.
        setContentView(R.layout.activity_ringtone_select);
    }

    /**
     * Called each time content is set; afterViews runs once per call.
     */
    public void onViewChanged(a hasViews) {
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
        extends i.a.a.b.a<RingtoneSelectActivity_.IntentBuilder_>
    {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RingtoneSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as Context; results go to the fragment.
            super(fragment.getLifecycleActivity(), RingtoneSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public f_2 startForResult(int requestCode) {
            // Fragment route first so its onActivityResult receives the code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Non-Activity contexts cannot get a result back; the request code is ignored
                // there.
                if (context instanceof Activity) {
                    Activity activity_ = ((Activity) context);
                    androidx.core.app.c_2.u(activity_, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new f_2(context);
        }

    }

    /**
     * Each overload notifies after the content is in place so lookups find the new views.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
