/*
 * Builds a conversation row by inflating conversation_list_item into itself and routing touches on
 * the call-back button and the row body to the handlers of ConversationItemView. Each constructor
 * registers the view on a private OnViewChangedNotifier. onFinishInflate inflates once and fires
 * it, and onViewChanged attaches the listeners. The two build methods cover creation in code, with
 * or without attributes.
 */
package cradle.android.io.cradle.ui.home.callloglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Represents a conversation item view
 */
public final class ConversationItemView_
    extends ConversationItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    /**
     * Holds only this view as a listener, so firing it wires up this row alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConversationItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate right away, because a view built in code would otherwise never get its
     * layout or listeners.
     */
    public static ConversationItemView build(Context context) {
        ConversationItemView_ instance = new ConversationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swapping the static current notifier around the registration keeps this view off whatever
     * notifier another view was using at the time.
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
            // Inflating with this as root places the row's children inside this view before the
            // notifier looks them up.
            inflate(getContext(), R.layout.conversation_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup may return null when the layout lacks the id, and the guarded blocks then
        // skip that listener.
        View callBack = hasViews.internalFindViewById(R.id.call_log_list_call_back);
        View selfItem = hasViews.internalFindViewById(R.id.conversation_item);
        if (callBack!= null) {
            callBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickCallBack(view);
                }

            }
            );
            // Returning true marks the long press handled, so a plain click on the same button
            // does not follow it.
            callBack.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    longCallBack();
                    return true;
                }

            }
            );
        }
        if (selfItem!= null) {
            selfItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickSelf();
                }

            }
            );
        }
    }

    /**
     * Same as the single-argument build, but passes attributes to the superclass; inflation still
     * happens here, once, thanks to alreadyInflated_.
     */
    public static ConversationItemView build(Context context, AttributeSet attrs) {
        ConversationItemView_ instance = new ConversationItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The constructor the framework uses when the view is declared in XML; init_ must run here too
     * or onViewChanged would never be triggered.
     */
    public ConversationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
