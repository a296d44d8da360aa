/*
 * Dagger module used by UIComponent; it declares no provider methods.
 */
package cradle.android.io.cradle.di;

import android.content.Context;

import dagger.Module;

@Module
public class UIModule {

    public UIModule(Context context) {

    }

}
