package cradle.android.io.cradle.di;

import cradle.android.io.cradle.manager.PhoneStateReceiver;
import cradle.android.io.cradle.service.GeofenceBroadcastReceiver;

import dagger.Subcomponent;

/**
 * Defines which objects we can inject into using {@link BroadcastModule}
 */

@Subcomponent(modules = {BroadcastModule.class})
public interface BroadcastComponent {

    /**
     * Injection into the phone state broadcast receiver.
     */
    void inject(PhoneStateReceiver phoneStateReceiver);

    /**
     * Injection into the geofence broadcast receiver.
     */
    void inject(GeofenceBroadcastReceiver geofenceBroadcastReceiver);

}
