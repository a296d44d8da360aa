/*
 * Extends SearchResultContactDividerView so it inflates search_result_list_item into itself and
 * then runs the superclass's onViewInit. Each constructor calls init_, which registers this view
 * as the listener on its own notifier. The first onFinishInflate inflates the layout and notifies
 * that notifier, which calls onViewChanged and so onViewInit. The static build methods call
 * onFinishInflate themselves because a view created in code receives no such callback from a
 * layout inflater.
 */
package cradle.android.io.cradle.ui.home.searchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultContactDividerView_
    extends SearchResultContactDividerView
    implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so any later onFinishInflate call skips inflation and the onViewInit
     * run.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    public SearchResultContactDividerView_(Context context) {
        super(context);
        init_();
    }

    public static SearchResultContactDividerView build(Context context) {
        SearchResultContactDividerView_ instance = new SearchResultContactDividerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // register this view as listener on its own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the layout is inflated, so child views are present when onViewInit looks them
        // up.
        onViewInit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.search_result_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super.onFinishInflate is called on every invocation, including repeats that skip
        // inflation.
        super.onFinishInflate();
    }

    public static SearchResultContactDividerView build(Context context, AttributeSet attrs) {
        SearchResultContactDividerView_ instance = new SearchResultContactDividerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SearchResultContactDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }
}
