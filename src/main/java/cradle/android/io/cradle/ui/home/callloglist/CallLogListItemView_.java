/*
 * Builds a call log row view by inflating call_log_list_item into itself and connecting its
 * avatar, name section, call-back and extra children to the handlers inherited from
 * CallLogListItemView. The constructor registers the view on its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which runs onViewChanged
 * to attach the listeners. Creating the view through build ensures the children and listeners
 * exist before the view is used.
 */
package cradle.android.io.cradle.ui.home.callloglist;

import android.content.Context;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Represents each call log item view
 */
public final class CallLogListItemView_
    extends CallLogListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the listeners attached only once, even
     * if both build and a later framework call reach it.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this instance; init_ registers only this view on it, so notifyViewChanged
     * reaches this view's onViewChanged and nothing else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CallLogListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so the framework would not call
     * onFinishInflate; calling it here is what fills in the children and click handlers.
     */
    public static CallLogListItemView build(Context context) {
        CallLogListItemView_ instance = new CallLogListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * replaceNotifier installs the given notifier as the static current one and returns the old
     * one, so the listener lands on this view's notifier and the previous notifier is left as it
     * was.
     */
    private void init_() {
        // register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong T fails with a ClassCastException at the caller's
        // assignment, and a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the inflated children under this view, so the lookups
            // in onViewChanged can find them.
            inflate(getContext(), R.layout.call_log_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        // The superclass hook runs on every call; only the inflation and wiring are one-time.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups can be null if the layout lacks the id, which is why each listener
        // below is guarded separately.
        View callAvatar = hasViews.internalFindViewById(R.id.call_log_list_avatar);
        View callSelf = hasViews.internalFindViewById(R.id.call_log_list_item_name_section);
        View callBack = hasViews.internalFindViewById(R.id.call_log_list_call_back);
        View extra = hasViews.internalFindViewById(R.id.call_log_list_item_extra);
        if (callAvatar!= null) {
            callAvatar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAvatar(view);
                }

            }
            );
            // Returning true consumes the long press, so the avatar's click handler does not also
            // fire for the same touch.
            callAvatar.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    longClick();
                    return true;
                }

            }
            );
        }
        if (callSelf!= null) {
            callSelf.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickCallLog(view);
                }

            }
            );
        }
        if (callBack!= null) {
            callBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickCallBack(view);
                }

            }
            );
        }
        if (extra!= null) {
            extra.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickItemExtra(view);
                }

            }
            );
        }
    }

}
