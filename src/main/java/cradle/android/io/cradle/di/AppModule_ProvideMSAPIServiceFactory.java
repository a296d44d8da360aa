/*
 * Provider for MSAPIService: get() calls the static provideMSAPIService, which invokes the module
 * and throws a NullPointerException if it returns null.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.api.MSAPIService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMSAPIServiceFactory implements Provider<MSAPIService> {
  private final AppModule module;

  public AppModule_ProvideMSAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The binding is unscoped, so each get() creates a new Retrofit, OkHttpClient and MSAPIService
   * proxy.
   */
  @Override
  public MSAPIService get() {
    return provideMSAPIService(module);
  }

  public static AppModule_ProvideMSAPIServiceFactory create(AppModule module) {
    return new AppModule_ProvideMSAPIServiceFactory(module);
  }

  public static MSAPIService provideMSAPIService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMSAPIService());
  }
}
