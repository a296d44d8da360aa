/*
 * Declares the binding for the activity_presence layout: the included toolbar's binding and an
 * observable presence string, which a subclass applies to the views. The static inflate and bind
 * methods all resolve the layout id through a data binding component and cast the result to this
 * type.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityPresenceBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; it can be null when the toolbar view was not found in the
     * layout.
     */
    public final ToolbarBinding presenceToolbar;
    /**
     * Holds whatever setPresence last stored and is null before the first call; getPresence
     * returns this reference as is.
     */
    protected androidx.databinding.ObservableField<String> mPresence;

    protected ActivityPresenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding presenceToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presenceToolbar = presenceToolbar;
    }
    /**
     * Implementations register the observable for change events, so that later set() calls on it
     * rebind the views.
     */
    public abstract void setPresence(androidx.databinding.ObservableField<String> Presence);
    public androidx.databinding.ObservableField<String> getPresence() {
        return mPresence;
    }
    /**
     * These overloads pass the default component from DataBindingUtil.getDefaultComponent(); the deprecated ones below take an
     * explicit component.
     */
    public static ActivityPresenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPresenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPresenceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPresenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((ActivityPresenceBinding)ViewDataBinding.inflateInternal(inflater, cradle.android.io.cradle.R.layout.activity_presence, root, attachToRoot, component));
    }
    @Deprecated
    public static ActivityPresenceBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false inflates a standalone view tree, which the caller
        // then has to attach itself.
        return ((ActivityPresenceBinding)ViewDataBinding.inflateInternal(inflater, cradle.android.io.cradle.R.layout.activity_presence, null, false, component));
    }
    @Deprecated
    public static ActivityPresenceBinding bind(View view, Object component) {
        // Binds to a view already inflated from activity_presence instead of inflating a new one.
        return (ActivityPresenceBinding)bind(component, view, cradle.android.io.cradle.R.layout.activity_presence);
    }
}
