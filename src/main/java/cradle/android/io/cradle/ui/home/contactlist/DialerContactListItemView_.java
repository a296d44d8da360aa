/*
 * Builds a contact search result row by inflating search_contact_list_item into itself and sending
 * taps on the row to onSelfClicked and taps on the avatar to onAvatarClicked. Each constructor
 * registers the view on a private OnViewChangedNotifier. The first onFinishInflate inflates the
 * layout and fires the notifier, and onViewChanged then attaches both click listeners. build
 * creates the view and triggers that inflation in one step.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialerContactListItemView_
    extends DialerContactListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, which would add a duplicate set of children under this view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DialerContactListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Performs the inflation right after construction, because nothing else would call
     * onFinishInflate for a view made in code.
     */
    public static DialerContactListItemView build(Context context) {
        DialerContactListItemView_ instance = new DialerContactListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The registration goes onto this view's notifier while it is temporarily the static current
     * one, and the prior notifier is put back afterwards.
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
            // The search layout is attached under this view, so its ids become reachable from
            // internalFindViewById.
            inflate(getContext(), R.layout.search_contact_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from the plain contact row (search_ prefixes), so this class only works with
        // the search layout.
        View contactItem = hasViews.internalFindViewById(R.id.search_contact_item);
        View avatar = hasViews.internalFindViewById(R.id.search_contact_list_avatar);
        if (contactItem!= null) {
            contactItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSelfClicked();
                }

            }
            );
        }
        if (avatar!= null) {
            // Unlike the plain contact row, the avatar gets an ordinary click listener here and no
            // long-press handler.
            avatar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAvatarClicked();
                }

            }
            );
        }
    }

    public static DialerContactListItemView build(Context context, AttributeSet attrs) {
        DialerContactListItemView_ instance = new DialerContactListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * XML construction path; the framework's onFinishInflate then inflates and wires the row.
     */
    public DialerContactListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
