/*
 * Builds a contact row by inflating contact_list_item into itself, then sending a tap on the row
 * to onSelfClicked and a long press on the avatar to onLongAvatar. Each of the three constructors
 * runs init_, registering the view on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged to attach the listeners.
 * The matching build methods create the view in code and inflate it immediately.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactListItemView_
    extends ContactListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflation, so a second onFinishInflate call skips inflating and wiring again and
     * only forwards to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because code-built views miss the call the framework makes
     * after XML inflation.
     */
    public static ContactListItemView build(Context context) {
        ContactListItemView_ instance = new ContactListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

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
            inflate(getContext(), R.layout.contact_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null results here mean the layout lacks that id; the checks below then leave that child
        // without a listener.
        View contactItem = hasViews.internalFindViewById(R.id.contact_item);
        View avatar = hasViews.internalFindViewById(R.id.contact_list_avatar);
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
            // Only a long press is wired on the avatar; returning true consumes it so no click is
            // dispatched after it.
            avatar.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    onLongAvatar();
                    return true;
                }

            }
            );
        }
    }

    public static ContactListItemView build(Context context, AttributeSet attrs) {
        ContactListItemView_ instance = new ContactListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ContactListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Passes invert to the superclass constructor and then inflates immediately, like the other
     * build methods.
     */
    public static ContactListItemView build(Context context, boolean invert) {
        ContactListItemView_ instance = new ContactListItemView_(context, invert);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Calls init_ after the superclass constructor so this view is registered before
     * onFinishInflate fires the notifier.
     */
    public ContactListItemView_(Context context, boolean invert) {
        super(context, invert);
        init_();
    }

}
