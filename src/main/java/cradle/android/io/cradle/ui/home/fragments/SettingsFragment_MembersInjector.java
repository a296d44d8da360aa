/*
 * Copies Dagger-supplied dependencies into the fields of a SettingsFragment. injectMembers fetches
 * the logger, home page info service and encrypted preferences from their providers at once. The
 * OAuth manager and Firestore helper are handed over as Lazy wrappers, so their providers are not
 * asked until the fragment first calls get() on them. Each static inject method assigns one field
 * directly, so those SettingsFragment fields must be reachable from this package.
 */
package cradle.android.io.cradle.ui.home.fragments;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks them again; whether
   * that yields a new or a shared object depends on how the provider is scoped.
   */
  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  public SettingsFragment_MembersInjector(Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    this.loggerProvider = loggerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.oauthManagerProvider = oauthManagerProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface so
   * callers need not name this class.
   */
  public static MembersInjector<SettingsFragment> create(Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    return new SettingsFragment_MembersInjector(loggerProvider, homePageInfoServiceProvider, encryptedPreferencesProvider, oauthManagerProvider, cradleFirestoreProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The eager gets run in this order, so if a later provider throws, the fields assigned before
    // it stay set on the fragment.
    injectLogger(instance, loggerProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    // DoubleCheck.lazy wraps the provider in a lazily resolved instance
    injectOauthManager(instance, DoubleCheck.lazy(oauthManagerProvider));
    // The Lazy built here resolves its provider at most once, on the first get(), and returns that
    // same object on later calls.
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
  }

  public static void injectLogger(SettingsFragment instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectHomePageInfoService(SettingsFragment instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectEncryptedPreferences(SettingsFragment instance,
      EncryptedPreferences encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }

  /**
   * Takes the Lazy itself, so the fragment field holds a Lazy<OAuthManager> and must call get() to
   * reach the manager.
   */
  public static void injectOauthManager(SettingsFragment instance, Lazy<OAuthManager> oauthManager) {
    instance.oauthManager = oauthManager;
  }

  public static void injectCradleFirestore(SettingsFragment instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }
}
