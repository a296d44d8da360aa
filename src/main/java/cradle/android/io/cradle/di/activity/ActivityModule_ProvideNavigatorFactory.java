/*
 * Exposes ActivityModule.provideNavigator as a Provider<Navigator>. get calls the static
 * provideNavigator, which asks the module and throws if it returns null.
 */
package cradle.android.io.cradle.di.activity;

import cradle.android.io.cradle.utils.Navigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no Navigator itself, so whether repeated get calls share one Navigator depends only on
 * what the module returns each time.
 */
public final class ActivityModule_ProvideNavigatorFactory implements Provider<Navigator> {
  private final ActivityModule module;

  public ActivityModule_ProvideNavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static ActivityModule_ProvideNavigatorFactory create(ActivityModule module) {
    return new ActivityModule_ProvideNavigatorFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides before being returned. This static form needs no
   * factory instance.
   */
  public static Navigator provideNavigator(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
