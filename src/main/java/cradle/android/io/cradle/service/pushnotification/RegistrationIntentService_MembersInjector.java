/*
 * Fills the five injected fields of RegistrationIntentService, implementing Dagger's
 * MembersInjector. The providers are stored at construction. injectMembers then calls get() on
 * each one and passes the value to a static setter, which assigns the matching package-visible
 * field. Unlike the FCM listener's injector, every field here receives a resolved instance rather
 * than a Provider.
 */
package cradle.android.io.cradle.service.pushnotification;

import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  /**
   * Providers are held instead of instances, so each injectMembers call asks them again; whether
   * that yields a shared object or a new one depends on the bindings.
   */
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  /**
   * Only stores the providers, and nothing is resolved until injectMembers runs.
   */
  public RegistrationIntentService_MembersInjector(
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<CallManager> callManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.callManagerProvider = callManagerProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.deviceStoreProvider = deviceStoreProvider;
  }

  /**
   * Static factory that takes the same arguments as the constructor and returns the injector
   * through its interface type.
   */
  public static MembersInjector<RegistrationIntentService> create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<CallManager> callManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider) {
    return new RegistrationIntentService_MembersInjector(
        encryptedPreferencesProvider,
        oAuthManagerProvider,
        callManagerProvider,
        cradleAPIServiceProvider,
        deviceStoreProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // Fields are set in this order: preferences, OAuth manager, call manager, API service, device
    // store. An exception from any get() leaves the fields after it null.
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
    injectCallManager(instance, callManagerProvider.get());
    injectCradleAPIService(instance, cradleAPIServiceProvider.get());
    injectDeviceStore(instance, deviceStoreProvider.get());
  }

  public static void injectEncryptedPreferences(
      RegistrationIntentService instance, EncryptedPreferences encryptedPreferences) {
    // Each setter is a direct field write, so the field must be non-private and in this package.
    instance.encryptedPreferences = encryptedPreferences;
  }

  public static void injectOAuthManager(
      RegistrationIntentService instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }

  public static void injectCallManager(RegistrationIntentService instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectCradleAPIService(
      RegistrationIntentService instance, CradleAPIService cradleAPIService) {
    instance.cradleAPIService = cradleAPIService;
  }

  public static void injectDeviceStore(RegistrationIntentService instance, DeviceStore deviceStore) {
    // Can be called alone to set just the device store without touching the other fields.
    instance.deviceStore = deviceStore;
  }
}
