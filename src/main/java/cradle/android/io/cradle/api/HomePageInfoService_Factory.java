/*
 * Builds HomePageInfoService objects for the dependency graph from twelve providers it holds from
 * construction on. The graph calls create once to get a factory, then calls get whenever it needs
 * a service. get turns nine providers into Lazy handles, resolves the other three at once, and
 * passes all twelve to newInstance, which calls the service constructor. newInstance can also be
 * called directly with ready values, which bypasses the providers. Apart from the providers the
 * factory keeps no state, so one factory can hand out any number of services.
 */
package cradle.android.io.cradle.api;

import com.google.gson.Gson;

import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5;
import cradle.android.io.cradle.data.store.ContactStore;
import cradle.android.io.cradle.data.store.OrgUserStore;
import cradle.android.io.cradle.data.store.RoleStore;
import cradle.android.io.cradle.data.store.RoutingSchemeStore;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.DataMapper;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link HomePageInfoService} that is used in a Dagger runtime environment.
 */
public final class HomePageInfoService_Factory implements Provider<HomePageInfoService> {
  /**
   * Each provider field is only read and never replaced. Values are fetched in get, not here, so
   * building the factory touches no dependency.
   */
  private final Provider<ContactStore> contactStoreProvider;

  private final Provider<OrgUserStore> orgUserStoreProvider;

  private final Provider<RoleStore> roleStoreProvider;

  private final Provider<RoutingSchemeStore> routingSchemeStoreProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<ContactAPISdk5> contactAPISdk5Provider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<DataMapper> dataMapperProvider;

  /**
   * Stores the providers as given without checking or invoking any of them, so a failing provider
   * only fails later, inside get.
   */
  public HomePageInfoService_Factory(
      Provider<ContactStore> contactStoreProvider,
      Provider<OrgUserStore> orgUserStoreProvider,
      Provider<RoleStore> roleStoreProvider,
      Provider<RoutingSchemeStore> routingSchemeStoreProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<ContactAPISdk5> contactAPISdk5Provider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<Gson> gsonProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<DataMapper> dataMapperProvider) {
    this.contactStoreProvider = contactStoreProvider;
    this.orgUserStoreProvider = orgUserStoreProvider;
    this.roleStoreProvider = roleStoreProvider;
    this.routingSchemeStoreProvider = routingSchemeStoreProvider;
    this.loggerProvider = loggerProvider;
    this.contactAPISdk5Provider = contactAPISdk5Provider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.gsonProvider = gsonProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  /**
   * The nine Lazy dependencies are wrapped here, so none of them is built until the service first
   * uses it; logger, gson and dataMapper are taken at once.
   */
  @Override
  public HomePageInfoService get() {
    // DoubleCheck.lazy wraps each provider in a Lazy that calls it once on first use and caches
    // the result under a lock. The wrappers are new on every call here, so two services share a
    // dependency only when the provider itself returns a shared instance.
    return newInstance(
        DoubleCheck.lazy(contactStoreProvider),
        DoubleCheck.lazy(orgUserStoreProvider),
        DoubleCheck.lazy(roleStoreProvider),
        DoubleCheck.lazy(routingSchemeStoreProvider),
        loggerProvider.get(),
        DoubleCheck.lazy(contactAPISdk5Provider),
        DoubleCheck.lazy(cradleFirestoreProvider),
        gsonProvider.get(),
        DoubleCheck.lazy(cradleAPIServiceProvider),
        DoubleCheck.lazy(oAuthManagerProvider),
        DoubleCheck.lazy(encryptedPreferencesProvider),
        dataMapperProvider.get());
  }

  /**
   * The graph uses this static entry instead of the constructor. It returns a new factory on every
   * call and keeps no cache of its own.
   */
  public static HomePageInfoService_Factory create(
      Provider<ContactStore> contactStoreProvider,
      Provider<OrgUserStore> orgUserStoreProvider,
      Provider<RoleStore> roleStoreProvider,
      Provider<RoutingSchemeStore> routingSchemeStoreProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<ContactAPISdk5> contactAPISdk5Provider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<Gson> gsonProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<DataMapper> dataMapperProvider) {
    return new HomePageInfoService_Factory(
        contactStoreProvider,
        orgUserStoreProvider,
        roleStoreProvider,
        routingSchemeStoreProvider,
        loggerProvider,
        contactAPISdk5Provider,
        cradleFirestoreProvider,
        gsonProvider,
        cradleAPIServiceProvider,
        oAuthManagerProvider,
        encryptedPreferencesProvider,
        dataMapperProvider);
  }

  /**
   * Passes the twelve arguments to the service constructor in the same positional order. Every
   * parameter type differs, so a mismatch with that constructor shows up as a compile error rather
   * than a misrouted dependency.
   */
  public static HomePageInfoService newInstance(
      Lazy<ContactStore> contactStore,
      Lazy<OrgUserStore> orgUserStore,
      Lazy<RoleStore> roleStore,
      Lazy<RoutingSchemeStore> routingSchemeStore,
      CDAppLogger logger,
      Lazy<ContactAPISdk5> contactAPISdk5,
      Lazy<CradleFirestore> cradleFirestore,
      Gson gson,
      Lazy<CradleAPIService> cradleAPIService,
      Lazy<OAuthManager> oAuthManager,
      Lazy<EncryptedPreferences> encryptedPreferences,
      DataMapper dataMapper) {
    // No argument is checked here, so a null passed to newInstance reaches the service constructor
    // unchanged.
    return new HomePageInfoService(contactStore, orgUserStore, roleStore, routingSchemeStore,
        logger, contactAPISdk5, cradleFirestore, gson, cradleAPIService, oAuthManager,
        encryptedPreferences, dataMapper);
  }
}
