package cradle.android.io.cradle.ui.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cradle.android.io.cradle.R;

import i.a.a.b.d_2;
import i.a.a.c.a;
import i.a.a.c.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass that supplies the layout and view lookup for TeamFragment; instances should come from
 * builder() so arguments get attached.
 */
public final class TeamFragment_
    extends TeamFragment
    implements a {

    private View contentView_;

    private final c_2 onViewChangedNotifier_ =
        new c_2();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * Returns null until onCreateView has run and again after onDestroyView, so callers must
     * handle a missing view.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier the current one while initializing
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass layout wins; the team page layout is inflated only when the parent
        // supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_team_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups after the view is destroyed return null instead of touching a stale
        // hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the superclass has seen the view, so they find a fully
        // created hierarchy.
        onViewChangedNotifier_.a(this);
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends d_2<FragmentBuilder_, TeamFragment> {

        /**
         * Always produces the TeamFragment_ subclass; constructing TeamFragment directly would
         * skip the layout and lookup logic.
         */
        @Override
        public TeamFragment build() {
            TeamFragment_ fragment_ = new TeamFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
