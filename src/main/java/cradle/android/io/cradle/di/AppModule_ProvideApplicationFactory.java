/*
 * Exposes AppModule.provideApplication as a Provider<Application>: get() forwards to the static
 * method, which calls the module and throws a NullPointerException on a null return.
 */
package cradle.android.io.cradle.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Provider<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() reaches the module again, but the module returns its stored field, so repeat calls
   * give the same Application.
   */
  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
