package cradle.android.io.cradle.di;

import android.app.NotificationManager;

import dagger.a.c_2;

import javax.inject.Provider;

/**
 * Factory for NotificationManager, taken from the application's system services and not from an
 * activity.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Provider<NotificationManager> {
  private final AppModule module;

  public AppModule_ProvideNotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module);
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module) {
    return new AppModule_ProvideNotificationManagerFactory(module);
  }

  public static NotificationManager provideNotificationManager(AppModule instance) {
    // The result is passed through c_2.c before it is returned.
    return c_2.c(instance.provideNotificationManager());
  }
}
