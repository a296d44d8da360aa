package cradle.android.io.cradle.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the Context held by a ServiceModule. Each get() asks the module again, so nothing is
 * cached here.
 */
public final class ServiceModule_ProvideContextFactory implements Provider<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ServiceModule_ProvideContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvideContextFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being returned. Callers that skip the factory
   * can use this static form directly.
   */
  public static Context provideContext(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
