/*
 * Builds a country list item view in code. build creates the view and calls onFinishInflate
 * itself, which inflates the item layout into this LinearLayout once and then fires the
 * view-change notifier.
 */
package cradle.android.io.cradle.ui.countryselect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountrySelectItemView_ extends CountrySelectItemView
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private boolean alreadyInflated_ = false;

    public CountrySelectItemView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Because of the flag, only the first call inflates; any later call to onFinishInflate
        // just forwards to the parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_country_select_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static CountrySelectItemView build(Context context) {
        CountrySelectItemView_ instance = new CountrySelectItemView_(context);
        // The view is constructed with a Context only, so the inflate step is run here by hand
        // before the view is returned.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
