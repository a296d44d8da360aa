/*
 * Creates CradleFirestore instances from six providers, handing each dependency over in one of
 * three forms. The OAuth manager and the conversation store are wrapped as Lazy, so they are
 * obtained on first use. The encrypted preferences are passed as the Provider itself. Number
 * utilities, the home page service and the logger are obtained at once. get() does the wrapping,
 * while newInstance takes dependencies that are already resolved, for callers that build them
 * directly.
 */
package cradle.android.io.cradle.utils;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.data.store.ConversationStore;
import cradle.android.io.cradle.manager.OAuthManager;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link CradleFirestore} that is used in a Dagger runtime environment.
 */
public final class CradleFirestore_Factory implements Provider<CradleFirestore> {
  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<ConversationStore> conversationStoreProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CDAppLogger> loggerProvider;

  public CradleFirestore_Factory(
      Provider<OAuthManager> oauthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<ConversationStore> conversationStoreProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> loggerProvider) {
    this.oauthManagerProvider = oauthManagerProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.conversationStoreProvider = conversationStoreProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CradleFirestore_Factory create(
      Provider<OAuthManager> oauthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<ConversationStore> conversationStoreProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> loggerProvider) {
    // Returns a new factory on each call; nothing is cached at this level.
    return new CradleFirestore_Factory(
        oauthManagerProvider,
        encryptedPreferencesProvider,
        numberUtilsProvider,
        conversationStoreProvider,
        homePageInfoServiceProvider,
        loggerProvider);
  }

  public static CradleFirestore newInstance(
      Lazy<OAuthManager> oauthManager,
      Provider<EncryptedPreferences> encryptedPreferences,
      NumberUtils numberUtils,
      Lazy<ConversationStore> conversationStore,
      HomePageInfoService homePageInfoService,
      CDAppLogger logger) {
    // The constructor receives a mix of Lazy, Provider and plain values, so the order and types
    // here must match CradleFirestore's constructor exactly.
    return new CradleFirestore(oauthManager, encryptedPreferences, numberUtils, conversationStore,
        homePageInfoService, logger);
  }

  @Override
  public CradleFirestore get() {
    // DoubleCheck.lazy wraps the provider so its first get() result is cached within that Lazy.
    // Each call to this method makes new wrappers, so two CradleFirestore instances do not share
    // these cached values.
    return newInstance(
        DoubleCheck.lazy(oauthManagerProvider),
        encryptedPreferencesProvider,
        numberUtilsProvider.get(),
        DoubleCheck.lazy(conversationStoreProvider),
        homePageInfoServiceProvider.get(),
        loggerProvider.get());
  }
}
