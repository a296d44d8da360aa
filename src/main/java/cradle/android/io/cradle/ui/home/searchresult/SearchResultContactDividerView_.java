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
 * Subclass that inflates the list item layout into this view and calls onViewInit once the
 * children exist.
 */
public final class SearchResultContactDividerView_
    extends SearchResultContactDividerView
    implements a, b {

    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ =
        new c_2();

    public SearchResultContactDividerView_(Context context) {
        super(context);
        init_();
    }

    public static SearchResultContactDividerView build(Context context) {
        SearchResultContactDividerView_ instance = new SearchResultContactDividerView_(context);
        // Views made in code never get onFinishInflate from the framework, so build calls it to
        // inflate the children.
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
        // Guards against a second inflation, since both build and the framework may call this
        // method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.search_result_list_item, this);
            // Notifies after inflating so onViewInit sees the child views.
            onViewChangedNotifier_.a(this);
        }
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
