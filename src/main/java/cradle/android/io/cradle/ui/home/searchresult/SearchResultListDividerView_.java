/*
 * Extends SearchResultListDividerView so it inflates search_result_list_item into itself on the
 * first onFinishInflate. Its init_ only swaps its notifier in and straight back out, registering
 * nothing, so notifying onViewChangedNotifier_ after inflation reaches no listener set up by this
 * class. The static build methods call onFinishInflate themselves because a view created in code
 * gets no such callback from a layout inflater.
 */
package cradle.android.io.cradle.ui.home.searchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultListDividerView_
    extends SearchResultListDividerView
    implements HasViews {

    /**
     * Set before inflating, so later onFinishInflate calls do not add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    public SearchResultListDividerView_(Context context) {
        super(context);
        init_();
    }

    public static SearchResultListDividerView build(Context context) {
        SearchResultListDividerView_ instance = new SearchResultListDividerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // swap in this view's notifier and restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
            // The layout is attached to this view as its root, so its children become children of
            // this LinearLayout.
            LinearLayout.inflate(getContext(), R.layout.search_result_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    public static SearchResultListDividerView build(Context context, AttributeSet attrs) {
        SearchResultListDividerView_ instance = new SearchResultListDividerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SearchResultListDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
