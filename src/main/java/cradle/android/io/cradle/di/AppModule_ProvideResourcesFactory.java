/*
 * Provider for the application's Resources: get() delegates to the static helper, which calls the
 * module and throws a NullPointerException on null.
 */
package cradle.android.io.cradle.di;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Provider<Resources> {
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() reads application.getResources() again, because neither this factory nor the module
   * keeps the result.
   */
  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  public static Resources provideResources(AppModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideResources());
  }
}
