/*
 * Sets the dependencies of an FCMCallListenerService by writing straight into its fields,
 * following Dagger's MembersInjector contract. The six providers are captured once, through the
 * constructor or create, and injectMembers then reads them in a fixed order and hands each value
 * to a matching static setter. Four fields get one instance taken from their provider at injection
 * time. The OAuthManager and CallManager fields instead receive the Provider itself, so the
 * service resolves those later, whenever it calls get().
 */
package cradle.android.io.cradle.service.pushnotification;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.NumberUtils;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMCallListenerService_MembersInjector implements MembersInjector<FCMCallListenerService> {
  /**
   * Each provider field is final and set only by the constructor, and none of them is read until
   * injectMembers runs.
   */
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  /**
   * Only stores the providers; building the injector does not create any dependency.
   */
  public FCMCallListenerService_MembersInjector(Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oauthManagerProvider, Provider<CallManager> callManagerProvider,
      Provider<CDAppLogger> loggerProvider, Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.oauthManagerProvider = oauthManagerProvider;
    this.callManagerProvider = callManagerProvider;
    this.loggerProvider = loggerProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector through its interface type.
   */
  public static MembersInjector<FCMCallListenerService> create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oauthManagerProvider, Provider<CallManager> callManagerProvider,
      Provider<CDAppLogger> loggerProvider, Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {
    return new FCMCallListenerService_MembersInjector(encryptedPreferencesProvider,
        oauthManagerProvider, callManagerProvider, loggerProvider, numberUtilsProvider,
        homePageInfoServiceProvider);
  }

  @Override
  public void injectMembers(FCMCallListenerService instance) {
    // Fields are filled in this order: preferences, OAuth manager, call manager, logger, number
    // utilities, home page service. If a provider throws on get(), injection stops there and the
    // later fields stay unset.
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    // Passes the provider rather than its value, matching the Provider type of the service's
    // field, so no OAuthManager is built here.
    injectOauthManager(instance, oauthManagerProvider);
    injectCallManager(instance, callManagerProvider);
    injectLogger(instance, loggerProvider.get());
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
  }

  public static void injectEncryptedPreferences(FCMCallListenerService instance,
      EncryptedPreferences encryptedPreferences) {
    // A plain field assignment, which only compiles if the field is visible to this package, so
    // the service's injected fields cannot be private.
    instance.encryptedPreferences = encryptedPreferences;
  }

  public static void injectOauthManager(FCMCallListenerService instance,
      Provider<OAuthManager> oauthManager) {
    instance.oauthManager = oauthManager;
  }

  public static void injectCallManager(FCMCallListenerService instance,
      Provider<CallManager> callManager) {
    instance.callManager = callManager;
  }

  public static void injectLogger(FCMCallListenerService instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNumberUtils(FCMCallListenerService instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectHomePageInfoService(FCMCallListenerService instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }
}
