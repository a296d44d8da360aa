/*
 * Injects seven dependencies into an existing TwilioCallService by writing its fields directly.
 * The OAuth manager, API service, device store and call manager become Lazy wrappers, which run
 * their provider on the service's first get() call and cache the result. Number utilities, the
 * home page info service and the incoming ringer are resolved at once. The static inject methods
 * used by injectMembers can also be called separately with values the caller supplies.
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

public final class TwilioCallService_MembersInjector implements MembersInjector<TwilioCallService> {
  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<IncomingRinger> incomingRingerProvider;

  /**
   * Keeps the providers only; none of them is resolved until injectMembers runs.
   */
  public TwilioCallService_MembersInjector(Provider<OAuthManager> oauthManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider, Provider<CallManager> callManagerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<IncomingRinger> incomingRingerProvider) {
    this.oauthManagerProvider = oauthManagerProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.callManagerProvider = callManagerProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.incomingRingerProvider = incomingRingerProvider;
  }

  public static MembersInjector<TwilioCallService> create(
      Provider<OAuthManager> oauthManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider, Provider<CallManager> callManagerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<IncomingRinger> incomingRingerProvider) {
    return new TwilioCallService_MembersInjector(oauthManagerProvider, cradleAPIServiceProvider, deviceStoreProvider, callManagerProvider, numberUtilsProvider, homePageInfoServiceProvider, incomingRingerProvider);
  }

  @Override
  public void injectMembers(TwilioCallService instance) {
    // Each write targets its own field, so the order of these steps matters only for when the
    // three eager providers run, which is after the four wrappers are created. Each wrapper is new
    // per injection, so cached values belong to this service instance.
    injectOauthManager(instance, DoubleCheck.lazy(oauthManagerProvider));
    injectCradleAPIService(instance, DoubleCheck.lazy(cradleAPIServiceProvider));
    injectDeviceStore(instance, DoubleCheck.lazy(deviceStoreProvider));
    injectCallManager(instance, DoubleCheck.lazy(callManagerProvider));
    // Resolved now: an exception from any of these three providers surfaces during injection, not
    // later in the service.
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectIncomingRinger(instance, incomingRingerProvider.get());
  }

  public static void injectOauthManager(TwilioCallService instance, Lazy<OAuthManager> oauthManager) {
    // The field is typed Lazy<OAuthManager>, so the service must call get() to reach the manager.
    // The direct write needs the field to be visible from this package.
    instance.oauthManager = oauthManager;
  }

  public static void injectCradleAPIService(TwilioCallService instance,
      Lazy<CradleAPIService> cradleAPIService) {
    instance.cradleAPIService = cradleAPIService;
  }

  public static void injectDeviceStore(TwilioCallService instance, Lazy<DeviceStore> deviceStore) {
    instance.deviceStore = deviceStore;
  }

  public static void injectCallManager(TwilioCallService instance, Lazy<CallManager> callManager) {
    instance.callManager = callManager;
  }

  /**
   * Holds a plain value, like homePageInfoService and incomingRinger below, in contrast to the
   * four Lazy fields set above.
   */
  public static void injectNumberUtils(TwilioCallService instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectHomePageInfoService(TwilioCallService instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectIncomingRinger(TwilioCallService instance,
      IncomingRinger incomingRinger) {
    instance.incomingRinger = incomingRinger;
  }
}
