/*
 * Provider for GoogleOAuthAPIService: get() delegates to the static provideGoogleOAuthAPIService,
 * which invokes the module.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.api.GoogleOAuthAPIService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGoogleOAuthAPIServiceFactory implements Provider<GoogleOAuthAPIService> {
  private final AppModule module;

  public AppModule_ProvideGoogleOAuthAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The module method is unscoped and builds its own Retrofit against CONST.BASE_URL. Each get()
   * therefore returns a separate service with its own HTTP client and Interceptor403.
   */
  @Override
  public GoogleOAuthAPIService get() {
    return provideGoogleOAuthAPIService(module);
  }

  public static AppModule_ProvideGoogleOAuthAPIServiceFactory create(AppModule module) {
    return new AppModule_ProvideGoogleOAuthAPIServiceFactory(module);
  }

  public static GoogleOAuthAPIService provideGoogleOAuthAPIService(AppModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleOAuthAPIService());
  }
}
