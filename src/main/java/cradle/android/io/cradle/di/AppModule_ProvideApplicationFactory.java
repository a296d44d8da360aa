package cradle.android.io.cradle.di;

import android.app.Application;

import dagger.a.c_2;

import javax.inject.Provider;

/**
 * Factory for the Application binding; each get delegates to the module, so the module decides the
 * instance.
 */
public final class AppModule_ProvideApplicationFactory implements Provider<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    // The result is passed through c_2.c before it is returned.
    return c_2.c(instance.provideApplication());
  }
}
