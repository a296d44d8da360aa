/*
 * Adds AndroidAnnotations view plumbing to TeamFragment. builder() creates instances that carry an
 * arguments Bundle. onCreateView keeps the superclass view, or inflates fragment_team_page when
 * that is null, and internalFindViewById searches that cached root. onCreate makes this fragment's
 * notifier current while init_ and super.onCreate run, and onViewCreated fires it once the view
 * exists. contentView_ is set from onCreateView until onDestroyView, so view lookups outside that
 * span return null.
 */
package cradle.android.io.cradle.ui.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class TeamFragment_
    extends TeamFragment
    implements HasViews {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        // Returns null when no bean was put for the class; putBean's signature ties each value to
        // its key type, which keeps the unchecked cast consistent.
        return (T) beans_.get(clazz);
    }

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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops registrations made elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_team_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the old view tree once its view is gone.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TeamFragment> {

        @Override
        public TeamFragment build() {
            TeamFragment_ fragment_ = new TeamFragment_();
            // args is the Bundle filled by FragmentBuilder's setters; it becomes the new
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
