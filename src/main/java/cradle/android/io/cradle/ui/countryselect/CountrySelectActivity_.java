package cradle.android.io.cradle.ui.countryselect;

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
 * Subclass of CountrySelectActivity that wires view callbacks; the layout is set after
 * super.onCreate so onViewChanged runs once the base setup is done.
 */
public final class CountrySelectActivity_ extends CountrySelectActivity
        implements a, b {

    private final c_2 onViewChangedNotifier_ = new c_2();

    public static CountrySelectActivity_.IntentBuilder_ intent(Context context) {
        return new CountrySelectActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, then the previous one
        // is restored so nested creations keep their own.
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, and with it afterViews.
        setContentView(R.layout.activity_country_select);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    public static CountrySelectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CountrySelectActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Keyed by class, so putting a second bean of the same class replaces the first; getBean
     * returns null for a class never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<>();

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public void onViewChanged(a hasViews) {
        afterViews();
    }


    public static class IntentBuilder_
            extends i.a.a.b.a<CountrySelectActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CountrySelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getLifecycleActivity(), CountrySelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public f_2 startForResult(int requestCode) {
            // A fragment builder routes the result to the fragment rather than its host activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (context instanceof Activity) {
                    androidx.core.app.c_2.u((Activity) context, intent, requestCode, lastOptions);
                }
                else {
                    context.startActivity(intent);
                }
            }
            return new f_2(context);
        }

    }

}
