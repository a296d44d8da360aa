/*
 * Builds the contact list divider by inflating contact_list_devider into itself the first time
 * onFinishInflate runs, so the divider's content comes from that layout. No click handlers are
 * attached. The notifier is set up and fired like in the other row views, but this class registers
 * no listener on it.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactListDividerView_
    extends ContactListDividerView
    implements HasViews
{

    /**
     * Ensures the divider layout is inflated only once when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactListDividerView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Triggers inflation directly, since a view created in code does not get onFinishInflate from
     * XML inflation.
     */
    public static ContactListDividerView build(Context context) {
        ContactListDividerView_ instance = new ContactListDividerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Nothing is registered between the two swaps, so the previous notifier is restored unchanged
     * and this view's own notifier stays without listeners from this class.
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
            inflate(getContext(), R.layout.contact_list_devider, this);
            // With no listener registered by this class, this call reaches none of its code.
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    public static ContactListDividerView build(Context context, AttributeSet attrs) {
        ContactListDividerView_ instance = new ContactListDividerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Used when the divider is declared in XML; the framework then calls onFinishInflate, which
     * performs the inflation.
     */
    public ContactListDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
