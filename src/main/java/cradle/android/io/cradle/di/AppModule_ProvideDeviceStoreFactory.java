/*
 * Provider for DeviceStore: get() calls the static helper, which asks the module and throws a
 * NullPointerException if it returns null.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.data.store.DeviceStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceStoreFactory implements Provider<DeviceStore> {
  private final AppModule module;

  public AppModule_ProvideDeviceStoreFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each get() wraps a new DeviceStore around the device_config SharedPreferences, so stores made
   * this way share that one preferences file.
   */
  @Override
  public DeviceStore get() {
    return provideDeviceStore(module);
  }

  public static AppModule_ProvideDeviceStoreFactory create(AppModule module) {
    return new AppModule_ProvideDeviceStoreFactory(module);
  }

  public static DeviceStore provideDeviceStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceStore());
  }
}
