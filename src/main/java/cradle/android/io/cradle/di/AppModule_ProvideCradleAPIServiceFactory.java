/*
 * Provider for the CradleAPIService built by AppModule: get() calls the static
 * provideCradleAPIService, which invokes the module.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.api.CradleAPIService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCradleAPIServiceFactory implements Provider<CradleAPIService> {
  private final AppModule module;

  public AppModule_ProvideCradleAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The binding is unscoped, and the module builds a new Retrofit on each call. Each get()
   * therefore yields a distinct service with its own OkHttpClient and Interceptor403.
   */
  @Override
  public CradleAPIService get() {
    return provideCradleAPIService(module);
  }

  public static AppModule_ProvideCradleAPIServiceFactory create(AppModule module) {
    return new AppModule_ProvideCradleAPIServiceFactory(module);
  }

  public static CradleAPIService provideCradleAPIService(AppModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCradleAPIService());
  }
}
