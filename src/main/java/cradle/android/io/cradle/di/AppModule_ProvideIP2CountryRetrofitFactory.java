/*
 * Provider for the Retrofit from provideIP2CountryRetrofit: get() forwards to the static helper,
 * which calls the module and throws a NullPointerException on null.
 */
package cradle.android.io.cradle.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideIP2CountryRetrofitFactory implements Provider<Retrofit> {
  private final AppModule module;

  public AppModule_ProvideIP2CountryRetrofitFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Every get() builds a fresh Retrofit for IP_TO_COUNTRY_URL with a plain OkHttpClient and Gson
   * conversion only.
   */
  @Override
  public Retrofit get() {
    return provideIP2CountryRetrofit(module);
  }

  public static AppModule_ProvideIP2CountryRetrofitFactory create(AppModule module) {
    return new AppModule_ProvideIP2CountryRetrofitFactory(module);
  }

  public static Retrofit provideIP2CountryRetrofit(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIP2CountryRetrofit());
  }
}
