/*
 * Wraps ActivityModule.provideActivity as a javax.inject.Provider so Dagger can hand out the
 * Activity. get goes through the static provideActivity, which throws if the module returns null.
 */
package cradle.android.io.cradle.di.activity;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideActivityFactory implements Provider<Activity> {
  /**
   * No caching happens in this class; each get asks the module again.
   */
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides before being returned. This static form needs no
   * factory instance.
   */
  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
