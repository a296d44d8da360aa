/*
 * Builds the user role view by inflating layout_user_role into itself the first time
 * onFinishInflate runs. It attaches no listeners. The notifier is swapped in and out without a
 * listener registered, so firing it reaches none of this class's code. Three build methods mirror
 * the three constructors, including one that passes a team id to UserRoleView.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRoleView_
    extends UserRoleView
    implements HasViews
{

    /**
     * Ensures inflation happens once even if both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserRoleView_(Context context) {
        super(context);
        init_();
    }

    public static UserRoleView build(Context context) {
        UserRoleView_ instance = new UserRoleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * No listener is registered between the swaps, so this only leaves the prior notifier back in
     * place.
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
            // Inflates after the superclass constructor has run, so data it set from teamid is
            // already in place when the layout is attached.
            inflate(getContext(), R.layout.layout_user_role, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    public static UserRoleView build(Context context, AttributeSet attrs) {
        UserRoleView_ instance = new UserRoleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public UserRoleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Passes teamid to the superclass constructor, then inflates at once since a code-built view
     * gets no onFinishInflate from XML.
     */
    public static UserRoleView build(Context context, int teamid) {
        UserRoleView_ instance = new UserRoleView_(context, teamid);
        instance.onFinishInflate();
        return instance;
    }

    public UserRoleView_(Context context, int teamid) {
        super(context, teamid);
        init_();
    }

}
