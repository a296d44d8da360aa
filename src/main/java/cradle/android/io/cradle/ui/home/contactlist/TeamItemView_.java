/*
 * Builds a team row by inflating team_list_item into itself, sending a tap on the row to
 * onSelfClicked and a long press on the avatar to avatarLongClick. Each constructor registers the
 * view on a private OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires
 * that notifier, so onViewChanged attaches the listeners. The build methods construct the view and
 * trigger that inflation immediately.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Represents each team item view
 */
public final class TeamItemView_
    extends TeamItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflate-and-wire step one-time; later onFinishInflate calls only reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TeamItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Forces onFinishInflate because a code-built view is never handed that call by XML inflation.
     */
    public static TeamItemView build(Context context) {
        TeamItemView_ instance = new TeamItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Puts this view on its own notifier and restores the previously current one, so another
     * view's registration is not affected.
     */
    private void init_() {
        // register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            // Adds the team row's children under this view so the lookups that follow can find
            // them.
            inflate(getContext(), R.layout.team_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View teamItem = hasViews.internalFindViewById(R.id.team_item);
        // Null when the layout lacks the id; the guard then leaves the avatar without a long-press
        // handler.
        View avatar = hasViews.internalFindViewById(R.id.team_avatar);
        if (teamItem!= null) {
            teamItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSelfClicked();
                }

            }
            );
        }
        if (avatar!= null) {
            // Returning true consumes the long press, so no click is dispatched from the avatar
            // afterward.
            avatar.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    avatarLongClick();
                    return true;
                }

            }
            );
        }
    }

    public static TeamItemView build(Context context, AttributeSet attrs) {
        TeamItemView_ instance = new TeamItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * XML construction path; the framework's onFinishInflate call inflates and wires the row.
     */
    public TeamItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
