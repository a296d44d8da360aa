/*
 * Fills the logger, Firestore and device store fields of an existing GeofenceBroadcastReceiver by
 * writing them directly. The logger is resolved at once. The other two are wrapped with
 * DoubleCheck.lazy, so their providers run only when the receiver first calls get(), and the same
 * value is returned after that.
 */
package cradle.android.io.cradle.service;

import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class GeofenceBroadcastReceiver_MembersInjector implements MembersInjector<GeofenceBroadcastReceiver> {
  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  public GeofenceBroadcastReceiver_MembersInjector(Provider<CDAppLogger> loggerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<DeviceStore> deviceStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.deviceStoreProvider = deviceStoreProvider;
  }

  public static MembersInjector<GeofenceBroadcastReceiver> create(
      Provider<CDAppLogger> loggerProvider, Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<DeviceStore> deviceStoreProvider) {
    return new GeofenceBroadcastReceiver_MembersInjector(loggerProvider, cradleFirestoreProvider, deviceStoreProvider);
  }

  @Override
  public void injectMembers(GeofenceBroadcastReceiver instance) {
    // The logger is taken eagerly, so a failure to build it surfaces during injection.
    injectLogger(instance, loggerProvider.get());
    // A fresh wrapper per injection means the cached Firestore value belongs to this receiver
    // instance alone; the device store on the next line follows the same rule.
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
    injectDeviceStore(instance, DoubleCheck.lazy(deviceStoreProvider));
  }

  public static void injectLogger(GeofenceBroadcastReceiver instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectCradleFirestore(GeofenceBroadcastReceiver instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectDeviceStore(GeofenceBroadcastReceiver instance,
      Lazy<DeviceStore> deviceStore) {
    // Direct write of a Lazy; the field type must be Lazy<DeviceStore> and visible from this
    // package.
    instance.deviceStore = deviceStore;
  }
}
