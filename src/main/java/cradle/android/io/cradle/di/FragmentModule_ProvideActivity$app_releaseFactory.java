/*
 * Provider<Fragment> backed by FragmentModule.provideActivity$app_release: get() forwards to the
 * static helper, which calls the module.
 */
package cradle.android.io.cradle.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideActivity$app_releaseFactory implements Provider<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivity$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * The bound type is Fragment. A null from the module throws a NullPointerException instead of
   * being injected, and each get() asks the module again.
   */
  @Override
  public Fragment get() {
    return provideActivity$app_release(module);
  }

  public static FragmentModule_ProvideActivity$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivity$app_releaseFactory(module);
  }

  public static Fragment provideActivity$app_release(FragmentModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity$app_release());
  }
}
