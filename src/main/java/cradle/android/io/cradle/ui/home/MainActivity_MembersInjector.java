/*
 * Fills a MainActivity's injected fields from a fixed set of Dagger providers. A component builds
 * one injector through create or the constructor, which keeps nineteen providers, and calls
 * injectMembers once per activity. That method first sets the inherited fields through
 * ActionActivity_MembersInjector and then the activity's own fields through the static inject
 * methods here. Most providers are resolved right away. The OAuth managers are handed over as
 * providers, and the device store and Firestore helper as lazy wrappers, so those are resolved
 * only when the activity asks for them.
 */
package cradle.android.io.cradle.ui.home;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;
import cradle.android.io.cradle.utils.UILoop;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks them again; whether two
 * activities share an object depends on each binding's scope.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * This and the four base_ providers below feed fields declared in the ActionActivity base, set
   * through ActionActivity_MembersInjector; the rest feed MainActivity's own fields.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  /**
   * The base encrypted preferences field takes type EncryptedPreferences. The MainActivity field takes
   * EncryptedPreferencesAdapter. These are two bindings, so a change to one does not reach the
   * other.
   */
  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  /**
   * Navigator and Scope each appear twice, once for the base and once for MainActivity; each field
   * gets its own get() call, so both fields hold the same object only if the binding returns one.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UILoop> uiLoopProvider;

  /**
   * Stored on the activity as a Provider rather than an OAuthManager, so the binding is asked only
   * when the activity calls get() on it.
   */
  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  /**
   * Handed over as a Lazy, so the DeviceStore is not obtained during injection.
   */
  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  /**
   * Only stores the providers, so nothing is resolved until injectMembers runs; several pairs
   * share a type (Navigator, Scope, OAuthManager), so swapping two arguments of a pair would still
   * compile and would fill the wrong field.
   */
  public MainActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UILoop> uiLoopProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiLoopProvider = uiLoopProvider;
    this.oauthManagerProvider = oauthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.loggerProvider = loggerProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.callManagerProvider = callManagerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds nothing beyond
   * building the injector.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UILoop> uiLoopProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider) {
    return new MainActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider,
        navigatorProvider,
        uiLoopProvider,
        oauthManagerProvider,
        presenterProvider,
        scopeProvider,
        loggerProvider,
        numberUtilsProvider,
        callManagerProvider,
        homePageInfoServiceProvider,
        cradleAPIServiceProvider,
        deviceStoreProvider,
        encryptedPreferencesProvider,
        cradleFirestoreProvider,
        cradleVMFactoryProvider);
  }

  /**
   * Each static inject method writes one field directly, with no null check, and can set that
   * field alone without running the rest of injection.
   */
  public static void injectCallManager(MainActivity instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectCradleAPIService(MainActivity instance,
      CradleAPIService cradleAPIService) {
    instance.cradleAPIService = cradleAPIService;
  }

  /**
   * Takes a Lazy, so the caller decides when the Firestore helper is obtained; injectMembers
   * passes a DoubleCheck wrapper that keeps its first result.
   */
  public static void injectCradleFirestore(MainActivity instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectCradleVMFactory(MainActivity instance,
      CradleVMFactory cradleVMFactory) {
    instance.cradleVMFactory = cradleVMFactory;
  }

  public static void injectDeviceStore(MainActivity instance, Lazy<DeviceStore> deviceStore) {
    instance.deviceStore = deviceStore;
  }

  public static void injectEncryptedPreferences(MainActivity instance,
      EncryptedPreferencesAdapter encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }

  public static void injectHomePageInfoService(MainActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectLogger(MainActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectNumberUtils(MainActivity instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  /**
   * Takes the Provider itself to match a Provider-typed field, so the activity fetches an
   * OAuthManager later instead of at injection.
   */
  public static void injectOauthManager(MainActivity instance,
      Provider<OAuthManager> oauthManager) {
    instance.oauthManager = oauthManager;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScope(MainActivity instance, Scope scope) {
    instance.scope = scope;
  }

  public static void injectUiLoop(MainActivity instance, UILoop uiLoop) {
    instance.uiLoop = uiLoop;
  }

  /**
   * Sets inherited fields before the subclass's own. Most get() calls run here, so a provider that
   * throws stops injection partway and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Passes the provider, not a value, so the base OAuthManager is not resolved here.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectNavigator(instance, navigatorProvider.get());
    injectUiLoop(instance, uiLoopProvider.get());
    injectOauthManager(instance, oauthManagerProvider);
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectCallManager(instance, callManagerProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectCradleAPIService(instance, cradleAPIServiceProvider.get());
    // DoubleCheck.lazy wraps the provider so the first get() on the Lazy resolves the DeviceStore
    // and later calls return that same object; a new wrapper is made for each injected activity,
    // so the caching is per activity.
    injectDeviceStore(instance, DoubleCheck.lazy(deviceStoreProvider));
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    // Same per-activity lazy wrapping as the device store, so the Firestore helper is obtained on
    // first use.
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
  }
}
