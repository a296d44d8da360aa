package cradle.android.io.cradle.utils;

import android.app.Activity;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link Navigator} that is used in a Dagger runtime environment.
 */
public final class Navigator_Factory implements Provider<Navigator> {
  /**
   * Each get() asks the provider for the current activity, so the navigator is tied to it.
   */
  private final Provider<Activity> activityProvider;

  public Navigator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static Navigator_Factory create(Provider<Activity> activityProvider) {
    return new Navigator_Factory(activityProvider);
  }

  public static Navigator newInstance(Activity activity) {
    return new Navigator(activity);
  }

  @Override
  public Navigator get() {
    return newInstance(activityProvider.get());
  }
}
