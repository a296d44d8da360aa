/*
 * Injects seven dependencies into an existing CradleConnectionService by writing its fields
 * directly. Four of them, the API service, device store, call manager and OAuth manager, are
 * stored as Lazy wrappers that run their provider only when the service first calls get() and then
 * keep returning that value. Number utilities, the home page info service and the incoming ringer
 * are resolved at once. injectMembers applies all seven in a fixed order through the static inject
 * methods, which can also be called one by one with values the caller supplies.
 */
package cradle.android.io.cradle.service;

import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.IncomingRinger;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.NumberUtils;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CradleConnectionService_MembersInjector implements MembersInjector<CradleConnectionService> {
  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<IncomingRinger> incomingRingerProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * Keeps the providers only; none of them is resolved until injectMembers runs.
   */
  public CradleConnectionService_MembersInjector(
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider, Provider<CallManager> callManagerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<IncomingRinger> incomingRingerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.callManagerProvider = callManagerProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.incomingRingerProvider = incomingRingerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<CradleConnectionService> create(
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider, Provider<CallManager> callManagerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<IncomingRinger> incomingRingerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    return new CradleConnectionService_MembersInjector(cradleAPIServiceProvider, deviceStoreProvider, callManagerProvider, numberUtilsProvider, homePageInfoServiceProvider, incomingRingerProvider, oAuthManagerProvider);
  }

  @Override
  public void injectMembers(CradleConnectionService instance) {
    // Each injection creates a new DoubleCheck wrapper, so a lazy value is cached for this service
    // instance only. Calling injectMembers again on the same instance replaces the wrappers, and
    // values cached by the old wrappers are no longer reached through these fields.
    injectCradleAPIService(instance, DoubleCheck.lazy(cradleAPIServiceProvider));
    injectDeviceStore(instance, DoubleCheck.lazy(deviceStoreProvider));
    injectCallManager(instance, DoubleCheck.lazy(callManagerProvider));
    // From here the values are eager, so an exception from these three providers surfaces during
    // injection instead of at first use.
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectIncomingRinger(instance, incomingRingerProvider.get());
    injectOAuthManager(instance, DoubleCheck.lazy(oAuthManagerProvider));
  }

  public static void injectCradleAPIService(CradleConnectionService instance,
      Lazy<CradleAPIService> cradleAPIService) {
    // The field is typed Lazy, so the service reaches the API service through get(). The direct
    // write also needs the field to be visible from this package.
    instance.cradleAPIService = cradleAPIService;
  }

  public static void injectDeviceStore(CradleConnectionService instance,
      Lazy<DeviceStore> deviceStore) {
    instance.deviceStore = deviceStore;
  }

  public static void injectCallManager(CradleConnectionService instance,
      Lazy<CallManager> callManager) {
    instance.callManager = callManager;
  }

  /**
   * Holds a plain value, like homePageInfoService and incomingRinger, while the other four fields
   * hold Lazy wrappers.
   */
  public static void injectNumberUtils(CradleConnectionService instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectHomePageInfoService(CradleConnectionService instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectIncomingRinger(CradleConnectionService instance,
      IncomingRinger incomingRinger) {
    instance.incomingRinger = incomingRinger;
  }

  public static void injectOAuthManager(CradleConnectionService instance,
      Lazy<OAuthManager> oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
