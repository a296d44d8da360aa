package cradle.android.io.cradle.di;

import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.di.activity.ActivityComponent;
import cradle.android.io.cradle.di.activity.ActivityModule;
import cradle.android.io.cradle.manager.CallManager;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Defines which objects we can inject into.
 */

@Singleton @Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Injections for activities.
     */
    ActivityComponent plus(ActivityModule module);

    /**
     * Injections for fragments.
     */
    FragmentComponent plus(FragmentModule module);

    /**
     * Injections for feature UI.
     */
    UIComponent plus(UIModule module);

    /**
     * Injections for services.
     */
    ServiceComponent plus(ServiceModule module);

    /**
     * Injections for broadcast receivers.
     */
    BroadcastComponent plus(BroadcastModule module);

    /**
     * Exposed so subcomponents and callers outside the graph can reach the single shared
     * preferences instance the module builds.
     */
    EncryptedPreferences encryptedPreferences();

    DeviceStore deviceStore();

    /**
     * Returns the CradleAPIService binding; the method name differs from the type, and the binding
     * is not a singleton, so each call may build a new Retrofit.
     */
    CradleAPIService twilioAPIService();

    CallManager callManager();

}
