/*
 * Extends TransferUserListItemView so that it fills itself with the search_user_list_item layout
 * on its first onFinishInflate and then binds a click on the search_user_item view to
 * onSelfClicked. Construction registers the view with its own notifier, and inflating the layout
 * fires that notifier, which runs onViewChanged. The static build methods construct an instance
 * and call onFinishInflate directly, for code that creates the view without XML inflation.
 */
package cradle.android.io.cradle.ui.incall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferUserListItemView_
    extends TransferUserListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can run more than once, since build calls it itself; this flag keeps the
     * layout from being added, and the click handler from being bound, a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TransferUserListItemView_(Context context) {
        super(context);
        init_();
    }

    public TransferUserListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_() {
        // The notifier is installed only around the registration in registerOnViewChangedListener and the previous one is
        // restored right after, so it does not leak to other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.search_user_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls where inflation was
        // skipped.
        super.onFinishInflate();
    }

    public static TransferUserListItemView build(Context context) {
        TransferUserListItemView_ instance = new TransferUserListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TransferUserListItemView build(Context context, AttributeSet attrs) {
        TransferUserListItemView_ instance = new TransferUserListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View searchUserItem = hasViews.internalFindViewById(R.id.search_user_item);
        // Skipped when the layout lacks that ID, leaving the view without a click handler.
        if (searchUserItem!= null) {
            searchUserItem.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSelfClicked();
                }

            }
            );
        }
    }

}
