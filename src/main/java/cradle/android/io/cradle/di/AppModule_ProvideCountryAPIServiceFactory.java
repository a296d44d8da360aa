/*
 * Provider for CountryAPIService: get() forwards to the static helper, which asks the module and
 * turns a null return into a NullPointerException.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.api.CountryAPIService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCountryAPIServiceFactory implements Provider<CountryAPIService> {
  private final AppModule module;

  public AppModule_ProvideCountryAPIServiceFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Every get() runs the unscoped module method, which creates a fresh IP2Country Retrofit and
   * service proxy each time.
   */
  @Override
  public CountryAPIService get() {
    return provideCountryAPIService(module);
  }

  public static AppModule_ProvideCountryAPIServiceFactory create(AppModule module) {
    return new AppModule_ProvideCountryAPIServiceFactory(module);
  }

  public static CountryAPIService provideCountryAPIService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryAPIService());
  }
}
