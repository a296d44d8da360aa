/*
 * Exposes ActivityModule.provideUILoop as a Provider<UILoop>. get forwards to the static
 * provideUILoop, which rejects a null from the module with an exception.
 */
package cradle.android.io.cradle.di.activity;

import cradle.android.io.cradle.utils.UILoop;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUILoopFactory implements Provider<UILoop> {
  private final ActivityModule module;

  public ActivityModule_ProvideUILoopFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public UILoop get() {
    return provideUILoop(module);
  }

  /**
   * create matches the constructor, and only the module is stored, so get results are not cached
   * here.
   */
  public static ActivityModule_ProvideUILoopFactory create(ActivityModule module) {
    return new ActivityModule_ProvideUILoopFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides before being returned. This static form needs no
   * factory instance.
   */
  public static UILoop provideUILoop(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUILoop());
  }
}
