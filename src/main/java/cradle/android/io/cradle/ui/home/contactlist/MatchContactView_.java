/*
 * Builds the matched contact view by inflating item_matched_contact into itself the first time
 * onFinishInflate runs; any data binding is left to MatchContactView. It attaches no listeners,
 * and although it sets up and fires a notifier like the other views, it registers nothing on it.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchContactView_
    extends MatchContactView
    implements HasViews
{

    /**
     * Keeps the layout from being inflated twice when build and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MatchContactView_(Context context) {
        super(context);
        init_();
    }

    public static MatchContactView build(Context context) {
        MatchContactView_ instance = new MatchContactView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier is swapped in and immediately swapped back with no registration in between, so
     * the previous notifier is left untouched.
     */
    private void init_() {
        // install this view's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added under this view, which is what internalFindViewById
            // searches.
            inflate(getContext(), R.layout.item_matched_contact, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    /**
     * Creates the view with attributes and inflates it immediately; alreadyInflated_ stops a later
     * framework call from inflating again.
     */
    public static MatchContactView build(Context context, AttributeSet attrs) {
        MatchContactView_ instance = new MatchContactView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public MatchContactView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
