/*
 * Fills the dependency fields of a ShowMeTheMoneyActivity from Dagger providers. The constructor
 * or the static create method stores one provider per field. injectMembers then pulls a value from
 * each provider and hands it to a static setter that writes straight into the activity's field.
 * Fields declared on the ActionActivity base class are set first through
 * ActionActivity_MembersInjector, then the activity's own fields. The database is the only
 * dependency wrapped in a Lazy, so it is not obtained until the activity first asks for it.
 */
package cradle.android.io.cradle.ui.debug;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5;
import cradle.android.io.cradle.data.store.ContactStore;
import cradle.android.io.cradle.data.store.OrgUserStore;
import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.DataMapper;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * One injector can serve any number of activities. Its providers are final and only read, and each
 * injectMembers call asks every provider again; whether that yields a new object or a shared one
 * depends on how each binding is scoped.
 */
public final class ShowMeTheMoneyActivity_MembersInjector implements MembersInjector<ShowMeTheMoneyActivity> {
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * Providers prefixed base_ feed fields declared on the ActionActivity base class. They are kept
   * apart from the same-typed providers below, such as encryptedPreferencesProvider, because the
   * base class and the subclass each have their own field.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<CallManager> callMangerProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<OrgUserStore> orgUserStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Kept as a Provider here and turned into a Lazy only in injectMembers, so no database is built
   * while the activity is being injected.
   */
  private final Provider<CradleDatabase> cradelDatabaseProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<ContactStore> contactStoreProvider;

  private final Provider<ContactAPISdk5> contactAPISdk5Provider;

  private final Provider<DataMapper> dataMapperProvider;

  /**
   * Parameter order must match the field list exactly. Two Navigator, two EncryptedPreferences and
   * two OAuthManager providers share a type, so swapping them would still compile but fill the
   * wrong field.
   */
  public ShowMeTheMoneyActivity_MembersInjector(Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider, Provider<CallManager> callMangerProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<OrgUserStore> orgUserStoreProvider, Provider<Navigator> navigatorProvider,
      Provider<CradleDatabase> cradelDatabaseProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<NumberUtils> numberUtilsProvider, Provider<ContactStore> contactStoreProvider,
      Provider<ContactAPISdk5> contactAPISdk5Provider, Provider<DataMapper> dataMapperProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.callMangerProvider = callMangerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.loggerProvider = loggerProvider;
    this.orgUserStoreProvider = orgUserStoreProvider;
    this.navigatorProvider = navigatorProvider;
    this.cradelDatabaseProvider = cradelDatabaseProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.contactStoreProvider = contactStoreProvider;
    this.contactAPISdk5Provider = contactAPISdk5Provider;
    this.dataMapperProvider = dataMapperProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<ShowMeTheMoneyActivity> create(
      Provider<ActionPresenter> actionPresenterProvider, Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider, Provider<CallManager> callMangerProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<OrgUserStore> orgUserStoreProvider, Provider<Navigator> navigatorProvider,
      Provider<CradleDatabase> cradelDatabaseProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<NumberUtils> numberUtilsProvider, Provider<ContactStore> contactStoreProvider,
      Provider<ContactAPISdk5> contactAPISdk5Provider, Provider<DataMapper> dataMapperProvider) {
    return new ShowMeTheMoneyActivity_MembersInjector(actionPresenterProvider, base_scopeProvider, base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider, encryptedPreferencesProvider, callMangerProvider, oAuthManagerProvider, loggerProvider, orgUserStoreProvider, navigatorProvider, cradelDatabaseProvider, homePageInfoServiceProvider, numberUtilsProvider, contactStoreProvider, contactAPISdk5Provider, dataMapperProvider);
  }

  /**
   * Each static inject method writes one field directly, so the matching field of
   * ShowMeTheMoneyActivity must be visible from this package. Any of these methods can also be
   * called on its own to set a single field without running full injection.
   */
  public static void injectCallManger(ShowMeTheMoneyActivity instance, CallManager callManger) {
    instance.callManger = callManger;
  }

  public static void injectContactAPISdk5(ShowMeTheMoneyActivity instance,
      ContactAPISdk5 contactAPISdk5) {
    instance.contactAPISdk5 = contactAPISdk5;
  }

  public static void injectContactStore(ShowMeTheMoneyActivity instance,
      ContactStore contactStore) {
    instance.contactStore = contactStore;
  }

  /**
   * Takes a Lazy rather than a CradleDatabase, so the activity's field holds the wrapper and must
   * call get() to reach the database.
   */
  public static void injectCradelDatabase(ShowMeTheMoneyActivity instance,
      Lazy<CradleDatabase> cradelDatabase) {
    instance.cradelDatabase = cradelDatabase;
  }

  public static void injectDataMapper(ShowMeTheMoneyActivity instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  public static void injectEncryptedPreferences(ShowMeTheMoneyActivity instance,
      EncryptedPreferences encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }

  public static void injectHomePageInfoService(ShowMeTheMoneyActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectLogger(ShowMeTheMoneyActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(ShowMeTheMoneyActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectNumberUtils(ShowMeTheMoneyActivity instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectOAuthManager(ShowMeTheMoneyActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }

  public static void injectOrgUserStore(ShowMeTheMoneyActivity instance,
      OrgUserStore orgUserStore) {
    instance.orgUserStore = orgUserStore;
  }

  @Override
  public void injectMembers(ShowMeTheMoneyActivity instance) {
    // Base-class fields are filled before the activity's own fields, following the class hierarchy
    // from ActionActivity down.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Unlike its neighbours, this passes the provider itself rather than calling get(), so no
    // OAuthManager is obtained here. Obtaining one is left to whatever reads that base field.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    injectCallManger(instance, callMangerProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectOrgUserStore(instance, orgUserStoreProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it only on the first get() and
    // returns that same database on every later get(). The first call is guarded for use from
    // several threads.
    injectCradelDatabase(instance, DoubleCheck.lazy(cradelDatabaseProvider));
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectContactStore(instance, contactStoreProvider.get());
    injectContactAPISdk5(instance, contactAPISdk5Provider.get());
    injectDataMapper(instance, dataMapperProvider.get());
  }
}
