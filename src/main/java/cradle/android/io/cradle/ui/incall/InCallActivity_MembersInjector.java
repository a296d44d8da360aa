/*
 * Sets the injectable fields of an InCallActivity from twenty-one Providers kept since
 * construction. injectMembers first fills the five fields InCallActivity inherits, through
 * ActionActivity_MembersInjector, and then its own sixteen fields through the public static inject
 * methods, which other code can also call one at a time. Most values are resolved with get during
 * injection, while five are wrapped with DoubleCheck.lazy so their providers are not called then.
 * Scope, Navigator, EncryptedPreferences and OAuthManager each appear twice, once for an inherited
 * field and once for the subclass's own field, each with a separate provider.
 */
package cradle.android.io.cradle.ui.incall;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.manager.AudioRouteManager;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.DialerPanelHelper;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;
import cradle.android.io.cradle.utils.PhoneUtils;
import cradle.android.io.cradle.utils.UILoop;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InCallActivity_MembersInjector implements MembersInjector<InCallActivity> {
  /**
   * This provider and those prefixed base_ feed the inherited fields; the rest feed
   * InCallActivity's own fields.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * Separate from scopeProvider, so the inherited scope and InCallActivity's own scope come from
   * two get calls; whether these give back one object depends on the binding behind the providers.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  /**
   * Provider of type EncryptedPreferences, shown without explanation.
   */
  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<InCallPresenter> inCallPresenterProvider;

  /**
   * Not called during injection: it is only wrapped for the Lazy audioRouteManager field, so its
   * get runs on that Lazy's first get.
   */
  private final Provider<AudioRouteManager> audioRouteManagerProvider;

  private final Provider<PhoneUtils> phoneUtilsProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<UILoop> uiLoopProvider;

  private final Provider<DialerPanelHelper> dialerPanelHelperProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers. Several parameters share a
   * type, such as base_scopeProvider and scopeProvider, so swapping two of them would still
   * compile but would inject the wrong provider into each field.
   */
  public InCallActivity_MembersInjector(Provider<ActionPresenter> actionPresenterProvider, Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider, Provider<EncryptedPreferences> base_encryptedPreferencesProvider, Provider<OAuthManager> base_oAuthManagerProvider, Provider<Scope> scopeProvider, Provider<InCallPresenter> inCallPresenterProvider, Provider<AudioRouteManager> audioRouteManagerProvider, Provider<PhoneUtils> phoneUtilsProvider, Provider<NumberUtils> numberUtilsProvider, Provider<CallManager> callManagerProvider, Provider<CDAppLogger> loggerProvider, Provider<UILoop> uiLoopProvider, Provider<DialerPanelHelper> dialerPanelHelperProvider, Provider<HomePageInfoService> homePageInfoServiceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<Navigator> navigatorProvider, Provider<DeviceStore> deviceStoreProvider, Provider<CradleFirestore> cradleFirestoreProvider, Provider<CradleVMFactory> cradleVMFactoryProvider, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.scopeProvider = scopeProvider;
    this.inCallPresenterProvider = inCallPresenterProvider;
    this.audioRouteManagerProvider = audioRouteManagerProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.callManagerProvider = callManagerProvider;
    this.loggerProvider = loggerProvider;
    this.uiLoopProvider = uiLoopProvider;
    this.dialerPanelHelperProvider = dialerPanelHelperProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the injector typed
   * as MembersInjector<InCallActivity>.
   */
  public static MembersInjector<InCallActivity> create(Provider<ActionPresenter> actionPresenterProvider, Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider, Provider<EncryptedPreferences> base_encryptedPreferencesProvider, Provider<OAuthManager> base_oAuthManagerProvider, Provider<Scope> scopeProvider, Provider<InCallPresenter> inCallPresenterProvider, Provider<AudioRouteManager> audioRouteManagerProvider, Provider<PhoneUtils> phoneUtilsProvider, Provider<NumberUtils> numberUtilsProvider, Provider<CallManager> callManagerProvider, Provider<CDAppLogger> loggerProvider, Provider<UILoop> uiLoopProvider, Provider<DialerPanelHelper> dialerPanelHelperProvider, Provider<HomePageInfoService> homePageInfoServiceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<Navigator> navigatorProvider, Provider<DeviceStore> deviceStoreProvider, Provider<CradleFirestore> cradleFirestoreProvider, Provider<CradleVMFactory> cradleVMFactoryProvider, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new InCallActivity_MembersInjector(actionPresenterProvider, base_scopeProvider, base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider, scopeProvider, inCallPresenterProvider, audioRouteManagerProvider, phoneUtilsProvider, numberUtilsProvider, callManagerProvider, loggerProvider, uiLoopProvider, dialerPanelHelperProvider, homePageInfoServiceProvider, oAuthManagerProvider, navigatorProvider, deviceStoreProvider, cradleFirestoreProvider, cradleVMFactoryProvider, encryptedPreferencesProvider);
  }

  /**
   * Stores the Lazy as given, so the AudioRouteManager is obtained on that Lazy's first get rather
   * than here.
   */
  public static void injectAudioRouteManager(InCallActivity instance, Lazy<AudioRouteManager> audioRouteManager) {
    instance.audioRouteManager = audioRouteManager;
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectCallManager(InCallActivity instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectCradleFirestore(InCallActivity instance, CradleFirestore cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectCradleVMFactory(InCallActivity instance, CradleVMFactory cradleVMFactory) {
    instance.cradleVMFactory = cradleVMFactory;
  }

  public static void injectDeviceStore(InCallActivity instance, Lazy<DeviceStore> deviceStore) {
    instance.deviceStore = deviceStore;
  }

  public static void injectDialerPanelHelper(InCallActivity instance,
      DialerPanelHelper dialerPanelHelper) {
    instance.dialerPanelHelper = dialerPanelHelper;
  }

  public static void injectEncryptedPreferences(InCallActivity instance,
      EncryptedPreferences encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }

  public static void injectHomePageInfoService(InCallActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectInCallPresenter(InCallActivity instance,
      InCallPresenter inCallPresenter) {
    instance.inCallPresenter = inCallPresenter;
  }

  public static void injectLogger(InCallActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(InCallActivity instance, Lazy<Navigator> navigator) {
    instance.navigator = navigator;
  }

  public static void injectNumberUtils(InCallActivity instance, Lazy<NumberUtils> numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectOAuthManager(InCallActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }

  public static void injectPhoneUtils(InCallActivity instance, Lazy<PhoneUtils> phoneUtils) {
    instance.phoneUtils = phoneUtils;
  }

  /**
   * Sets InCallActivity's own scope field, separate from the inherited one set through
   * injectBase_scope.
   */
  public static void injectScope(InCallActivity instance, Scope scope) {
    instance.scope = scope;
  }

  public static void injectUiLoop(InCallActivity instance, UILoop uiLoop) {
    instance.uiLoop = uiLoop;
  }

  @Override
  public void injectMembers(InCallActivity instance) {
    // Inherited fields go first; if a get call throws, the fields already set stay set and those
    // after the failing call are not set.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Hands over the provider itself instead of a resolved value, so the inherited OAuthManager is
    // obtained only when that provider's get is called, unlike oAuthManagerProvider below, which
    // is resolved now.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectScope(instance, scopeProvider.get());
    injectInCallPresenter(instance, inCallPresenterProvider.get());
    // Each DoubleCheck.lazy call wraps a provider as a Lazy. It is used only for fields declared as Lazy.
    injectAudioRouteManager(instance, DoubleCheck.lazy(audioRouteManagerProvider));
    injectPhoneUtils(instance, DoubleCheck.lazy(phoneUtilsProvider));
    injectNumberUtils(instance, DoubleCheck.lazy(numberUtilsProvider));
    // Eager get calls from here on run in this order during injection, so any construction work
    // behind these providers happens inside injectMembers.
    injectCallManager(instance, callManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectUiLoop(instance, uiLoopProvider.get());
    injectDialerPanelHelper(instance, dialerPanelHelperProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
    // The subclass's navigator is lazy here, while the inherited navigator above was resolved
    // eagerly through base_navigatorProvider.
    injectNavigator(instance, DoubleCheck.lazy(navigatorProvider));
    injectDeviceStore(instance, DoubleCheck.lazy(deviceStoreProvider));
    injectCradleFirestore(instance, cradleFirestoreProvider.get());
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
    // Own encryptedPreferences field, filled separately from the inherited one set through
    // injectBase_encryptedPreferences.
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
  }
}
