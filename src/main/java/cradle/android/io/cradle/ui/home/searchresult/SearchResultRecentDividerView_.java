package cradle.android.io.cradle.ui.home.searchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import i.a.a.c.a;
import i.a.a.c.b;
import i.a.a.c.c_2;

/**
 * Subclass that inflates the list item layout and runs onViewInit after inflation.
 */
public final class SearchResultRecentDividerView_
    extends SearchResultRecentDividerView
    implements a, b {

    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ =
        new c_2();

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
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        c_2.b(this);
        c_2.c(previousNotifier);
    }

    @Override
    public void onViewChanged(a hasViews) {
        onViewInit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Prevents duplicate children when onFinishInflate is called both by build and by the
        // framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.search_result_list_item, this);
            onViewChangedNotifier_.a(this);
        }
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
