/*
 * Base for preference-backed stores; keeps the SharedPreferences passed by a subclass in mPref.
 */
package cradle.android.io.cradle.data.store;

import android.content.SharedPreferences;

public class PreferenceStore {
    protected final SharedPreferences mPref;

    protected PreferenceStore(SharedPreferences preferences) {
        mPref = preferences;
    }
}
