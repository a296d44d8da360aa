/*
 * Builds OAuthManager instances for Dagger from ten injected providers. A call to get() resolves
 * the encrypted preferences adapter, Gson and the logger right away. The other seven dependencies
 * are handed over as Lazy wrappers, which run their provider only when OAuthManager first calls
 * get() on them and then return that same value. create() and the constructor only store
 * providers, so nothing is resolved until get() runs. newInstance() is the one place that calls
 * the OAuthManager constructor, and it can also be called directly with ready-made arguments.
 */
package cradle.android.io.cradle.manager;

import com.google.gson.Gson;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.GoogleOAuthAPIService;
import cradle.android.io.cradle.api.MSAPIService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.service.MSALService;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OAuthManager_Factory implements Provider<OAuthManager> {
  /**
   * Providers are held rather than values, so each get() asks them afresh; whether they hand back
   * shared or new objects depends on their own bindings, not on this class.
   */
  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider;

  private final Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider;

  private final Provider<MSAPIService> msAPIServiceProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<MSALService> msalServiceProvider;

  /**
   * Only stores the providers; no dependency is built while the factory itself is created.
   */
  public OAuthManager_Factory(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
      Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider,
      Provider<MSAPIService> msAPIServiceProvider,
      Provider<CallManager> callManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<MSALService> msalServiceProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.googleOAuthAPIServiceProvider = googleOAuthAPIServiceProvider;
    this.msAPIServiceProvider = msAPIServiceProvider;
    this.callManagerProvider = callManagerProvider;
    this.gsonProvider = gsonProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.loggerProvider = loggerProvider;
    this.msalServiceProvider = msalServiceProvider;
  }

  @Override
  public OAuthManager get() {
    // Each call constructs a new OAuthManager with new DoubleCheck wrappers, so a lazily supplied
    // value is cached per OAuthManager, not shared between them. An exception from one of the
    // three eager providers surfaces here, while one from a lazy provider surfaces when
    // OAuthManager first uses that dependency.
    return newInstance(encryptedPreferencesProvider.get(), DoubleCheck.lazy(googleOAuthAPIServiceProvider), DoubleCheck.lazy(msAPIServiceProvider), DoubleCheck.lazy(callManagerProvider), gsonProvider.get(), DoubleCheck.lazy(cradleFirestoreProvider), DoubleCheck.lazy(deviceStoreProvider), DoubleCheck.lazy(cradleAPIServiceProvider), loggerProvider.get(), DoubleCheck.lazy(msalServiceProvider));
  }

  /**
   * Static entry point that gives the same result as calling the constructor with these providers.
   */
  public static OAuthManager_Factory create(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
      Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider,
      Provider<MSAPIService> msAPIServiceProvider,
      Provider<CallManager> callManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<MSALService> msalServiceProvider) {
    return new OAuthManager_Factory(encryptedPreferencesProvider, googleOAuthAPIServiceProvider, msAPIServiceProvider, callManagerProvider, gsonProvider, cradleFirestoreProvider, deviceStoreProvider, cradleAPIServiceProvider, loggerProvider, msalServiceProvider);
  }

  public static OAuthManager newInstance(EncryptedPreferencesAdapter encryptedPreferences,
      Lazy<GoogleOAuthAPIService> googleOAuthAPIService, Lazy<MSAPIService> msAPIService,
      Lazy<CallManager> callManager, Gson gson, Lazy<CradleFirestore> cradleFirestore,
      Lazy<DeviceStore> deviceStore, Lazy<CradleAPIService> cradleAPIService, CDAppLogger logger,
      Lazy<MSALService> msalService) {
    // Arguments are passed by position, so their order must match OAuthManager's constructor;
    // since every parameter has a distinct type, a mismatch shows up as a compile error.
    return new OAuthManager(encryptedPreferences, googleOAuthAPIService, msAPIService, callManager, gson, cradleFirestore, deviceStore, cradleAPIService, logger, msalService);
  }
}
