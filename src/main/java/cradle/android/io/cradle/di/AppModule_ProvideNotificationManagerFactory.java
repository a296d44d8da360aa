/*
 * Provider for the system NotificationManager: get() forwards to the static helper, which calls
 * the module.
 */
package cradle.android.io.cradle.di;

import android.app.NotificationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Provider<NotificationManager> {
  private final AppModule module;

  public AppModule_ProvideNotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The module casts the application's getSystemService(NOTIFICATION_SERVICE) result. If that
   * lookup gives null, the static helper throws a NullPointerException rather than injecting null.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(module);
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module) {
    return new AppModule_ProvideNotificationManagerFactory(module);
  }

  public static NotificationManager provideNotificationManager(AppModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager());
  }
}
