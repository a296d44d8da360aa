/*
 * Provider<Context> backed by FragmentModule.provideContext$app_release: get() forwards to the
 * static helper, which calls the module.
 */
package cradle.android.io.cradle.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideContext$app_releaseFactory implements Provider<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideContext$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * The factory keeps no instance, so each get() asks the module again. A null Context from it
   * throws a NullPointerException.
   */
  @Override
  public Context get() {
    return provideContext$app_release(module);
  }

  public static FragmentModule_ProvideContext$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvideContext$app_releaseFactory(module);
  }

  public static Context provideContext$app_release(FragmentModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$app_release());
  }
}
