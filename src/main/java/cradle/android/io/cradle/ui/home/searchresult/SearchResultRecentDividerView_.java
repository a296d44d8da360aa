/*
 * Extends SearchResultRecentDividerView so it inflates search_result_list_item into itself and
 * then runs the superclass's onViewInit. Each constructor calls init_, which registers this view
 * as the listener on its own notifier. The first onFinishInflate inflates the layout and notifies
 * that notifier, which triggers onViewChanged and therefore onViewInit. The static build methods
 * call onFinishInflate themselves because a view created in code receives no such callback from a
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

public final class SearchResultRecentDividerView_
    extends SearchResultRecentDividerView
    implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so any repeat onFinishInflate call skips both inflation and
     * onViewInit.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    public SearchResultRecentDividerView_(Context context) {
        super(context);
        init_();
    }

    public static SearchResultRecentDividerView build(Context context) {
        SearchResultRecentDividerView_ instance = new SearchResultRecentDividerView_(context);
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
        // Called only after inflation, so onViewInit can rely on the layout's children being in
        // place.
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
        // super.onFinishInflate is reached on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    public static SearchResultRecentDividerView build(Context context, AttributeSet attrs) {
        SearchResultRecentDividerView_ instance = new SearchResultRecentDividerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SearchResultRecentDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
