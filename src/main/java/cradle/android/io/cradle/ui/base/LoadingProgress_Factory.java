/*
 * Builds LoadingProgress objects for the injector from providers of the activity and the UI loop.
 * get resolves both providers on each call and passes them to newInstance, so every call yields a
 * new LoadingProgress. create wraps the providers in a factory.
 */
package cradle.android.io.cradle.ui.base;

import android.app.Activity;

import cradle.android.io.cradle.utils.UILoop;

import javax.inject.Provider;

public final class LoadingProgress_Factory implements Provider<LoadingProgress> {
  private final Provider<Activity> activityProvider;

  private final Provider<UILoop> uiLoopProvider;

  public LoadingProgress_Factory(Provider<Activity> activityProvider, Provider<UILoop> uiLoopProvider) {
    this.activityProvider = activityProvider;
    this.uiLoopProvider = uiLoopProvider;
  }

  @Override
  public LoadingProgress get() {
    return newInstance(this.activityProvider.get(), this.uiLoopProvider.get());
  }

  public static LoadingProgress_Factory create(
      Provider<Activity> activityProvider, Provider<UILoop> uiLoopProvider) {
    return new LoadingProgress_Factory(activityProvider, uiLoopProvider);
  }

  /** Proxies {@link LoadingProgress#LoadingProgress} */
  public static LoadingProgress newInstance(Activity activity, UILoop uiLoop) {
    return new LoadingProgress(activity, uiLoop);
  }
}
