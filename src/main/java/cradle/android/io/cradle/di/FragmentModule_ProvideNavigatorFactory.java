/*
 * Provider for Navigator backed by FragmentModule.provideNavigator: get() forwards to the static
 * helper, which invokes the module.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.utils.Navigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideNavigatorFactory implements Provider<Navigator> {
  private final FragmentModule module;

  public FragmentModule_ProvideNavigatorFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get() calls the module again. A null Navigator throws a
   * NullPointerException instead of being injected.
   */
  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static FragmentModule_ProvideNavigatorFactory create(FragmentModule module) {
    return new FragmentModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(FragmentModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
