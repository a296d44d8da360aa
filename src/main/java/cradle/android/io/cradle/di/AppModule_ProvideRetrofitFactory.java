/*
 * Provider for the main Retrofit binding: get() forwards to the static helper, which calls the
 * module and rejects a null return.
 */
package cradle.android.io.cradle.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final AppModule module;

  public AppModule_ProvideRetrofitFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call builds a new Retrofit on CONST.BASE_URL with a fresh OkHttpClient carrying
   * Interceptor403.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static AppModule_ProvideRetrofitFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit());
  }
}
