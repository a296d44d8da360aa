/*
 * Supplies the android.app.Service held by a ServiceModule as a javax.inject.Provider. get
 * delegates to the static provideService, which calls the module's provideService and rejects a
 * null result through checkNotNullFromProvides. Each get calls the module again, and nothing is
 * cached here.
 */
package cradle.android.io.cradle.di;

import android.app.Service;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideServiceFactory implements Provider<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return provideService(module);
  }

  public static ServiceModule_ProvideServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being returned. This static form needs no
   * factory instance.
   */
  public static Service provideService(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideService());
  }
}
