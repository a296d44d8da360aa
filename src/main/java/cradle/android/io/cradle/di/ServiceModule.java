/*
 * Exposes the one Service passed in under two bound types, Service and Context, so injected
 * classes asking for either receive that same service object.
 */
package cradle.android.io.cradle.di;

import android.app.Service;
import android.content.Context;

import dagger.Provides;

/**
 * Provides objects that are specific to the Service subcomponent.
 */

@dagger.Module public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    Service provideService() {
        return this.service;
    }

    @Provides
    Context provideContext() {
        return this.service;
    }
}
