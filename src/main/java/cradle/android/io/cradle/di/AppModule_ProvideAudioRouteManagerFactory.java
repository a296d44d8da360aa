/*
 * Wraps AppModule.provideAudioRouteManager as a Provider: get() and the static helper both call
 * the module, and a null result throws a NullPointerException.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.manager.AudioRouteManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioRouteManagerFactory implements Provider<AudioRouteManager> {
  private final AppModule module;

  public AppModule_ProvideAudioRouteManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AudioRouteManager get() {
    return provideAudioRouteManager(module);
  }

  public static AppModule_ProvideAudioRouteManagerFactory create(AppModule module) {
    return new AppModule_ProvideAudioRouteManagerFactory(module);
  }

  public static AudioRouteManager provideAudioRouteManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioRouteManager());
  }
}
