package cradle.android.io.cradle.di;

import cradle.android.io.cradle.service.CradleConnectionService;
import cradle.android.io.cradle.service.TwilioCallService;
import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.service.pushnotification.RegistrationIntentService;

import dagger.Subcomponent;

/**
 * Defines which objects we can inject into using {@link ServiceModule}
 */

@Subcomponent(modules = {ServiceModule.class})
public interface ServiceComponent {

    /**
     * Injection into the connection service.
     */
    void inject(CradleConnectionService service);

    /**
     * Injection into the Twilio call service.
     */
    void inject(TwilioCallService service);

    /**
     * Injection into the push notification listener service.
     */
    void inject(FCMCallListenerService service);

    /**
     * Injection into the push notification registration intent service.
     */
    void inject(RegistrationIntentService service);
}
