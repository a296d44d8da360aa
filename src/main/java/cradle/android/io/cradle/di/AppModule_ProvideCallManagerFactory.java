/*
 * Provider for the module's CallManager binding: get() delegates to the static provideCallManager,
 * which invokes the module and throws a NullPointerException on a null return.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.manager.CallManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCallManagerFactory implements Provider<CallManager> {
  private final AppModule module;

  public AppModule_ProvideCallManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get() builds a fresh CallManager with a new TwilioAPIAdapter.
   */
  @Override
  public CallManager get() {
    return provideCallManager(module);
  }

  public static AppModule_ProvideCallManagerFactory create(AppModule module) {
    return new AppModule_ProvideCallManagerFactory(module);
  }

  public static CallManager provideCallManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallManager());
  }
}
