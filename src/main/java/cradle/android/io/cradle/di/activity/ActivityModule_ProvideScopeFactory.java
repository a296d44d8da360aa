/*
 * Exposes ActivityModule.provideScope, which returns the app's ui.base Scope, as a
 * javax.inject.Provider. get calls the static provideScope, which throws if the module returns
 * null.
 */
package cradle.android.io.cradle.di.activity;

import cradle.android.io.cradle.ui.base.Scope;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideScopeFactory implements Provider<Scope> {
  private final ActivityModule module;

  public ActivityModule_ProvideScopeFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again, and this class keeps no result between calls.
   */
  @Override
  public Scope get() {
    return provideScope(module);
  }

  public static ActivityModule_ProvideScopeFactory create(ActivityModule module) {
    return new ActivityModule_ProvideScopeFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides before being returned. This static form needs no
   * factory instance.
   */
  public static Scope provideScope(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScope());
  }
}
