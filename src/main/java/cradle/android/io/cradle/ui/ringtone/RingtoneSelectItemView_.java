/*
 * Builds a ringtone list row that inflates its own layout. build constructs the view and then
 * calls onFinishInflate itself. That inflates the list item layout into this view and notifies the
 * instance notifier, with alreadyInflated_ keeping both to the first call only.
 */
package cradle.android.io.cradle.ui.ringtone;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RingtoneSelectItemView_
    extends RingtoneSelectItemView
    implements  HasViews
{

    /**
     * Guards inflation, so repeated onFinishInflate calls attach the item layout only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RingtoneSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public static RingtoneSelectItemView build(Context context) {
        RingtoneSelectItemView_ instance = new RingtoneSelectItemView_(context);
        // Called here because the framework calls onFinishInflate only for views inflated from
        // XML, not for views built in code.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.ringtone_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The base hook runs on every call, whether or not this call inflated the layout.
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
