package cradle.android.io.cradle.ui.countryselect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cradle.android.io.cradle.R;

import i.a.a.c.a;
import i.a.a.c.c_2;

/**
 * The layout is inflated in onFinishInflate, not in the constructor, so both build and XML
 * inflation take the same path.
 */
public final class CountrySelectItemView_ extends CountrySelectItemView
        implements a {

    private final c_2 onViewChangedNotifier_ = new c_2();

    private boolean alreadyInflated_ = false;

    public CountrySelectItemView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when onFinishInflate is called again, as build does by
        // hand.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.country_list_item, this);
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

    /**
     * Calls onFinishInflate directly because a view created in code is never inflated from XML.
     */
    public static CountrySelectItemView build(Context context) {
        CountrySelectItemView_ instance = new CountrySelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        c_2 previousNotifier = c_2.c(onViewChangedNotifier_);
        c_2.c(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
