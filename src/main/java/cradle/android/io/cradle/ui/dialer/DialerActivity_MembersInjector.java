/*
 * Fills the dependency fields of a DialerActivity from Dagger providers. The providers are stored
 * at construction. injectMembers then draws a value from each and writes it through static
 * setters: first the five fields of the ActionActivity base class via
 * ActionActivity_MembersInjector, then the nine fields the activity declares itself. Every
 * dependency except the base OAuthManager is resolved at injection time, since no Lazy wrapping is
 * used here.
 */
package cradle.android.io.cradle.ui.dialer;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.LoadingProgress;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.DialerPanelHelper;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A single injector can be reused across activities; every injectMembers call asks each provider
 * again.
 */
public final class DialerActivity_MembersInjector implements MembersInjector<DialerActivity> {
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  /**
   * Supplies the DialerPresenter. DialerPresenter_Factory is one Provider of this type, and it
   * builds a new presenter on each get().
   */
  private final Provider<DialerPresenter> presenterProvider;

  /**
   * The activity has both a base scope and its own scope field, fed by two separate providers.
   * Whether they yield the same Scope depends on the bindings behind them.
   */
  private final Provider<Scope> scopeProvider;

  private final Provider<LoadingProgress> progressBarProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<DialerPanelHelper> dialerPanelHelperProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  /**
   * Argument order must mirror the fields. Several providers share a type (Scope, Navigator,
   * OAuthManager), so a swap compiles but puts a value in the wrong field.
   */
  public DialerActivity_MembersInjector(Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<DialerPresenter> presenterProvider, Provider<Scope> scopeProvider,
      Provider<LoadingProgress> progressBarProvider, Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<DialerPanelHelper> dialerPanelHelperProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<CDAppLogger> loggerProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.progressBarProvider = progressBarProvider;
    this.navigatorProvider = navigatorProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.dialerPanelHelperProvider = dialerPanelHelperProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Forwards to the constructor with the arguments unchanged.
   */
  public static MembersInjector<DialerActivity> create(
      Provider<ActionPresenter> actionPresenterProvider, Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<DialerPresenter> presenterProvider, Provider<Scope> scopeProvider,
      Provider<LoadingProgress> progressBarProvider, Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<DialerPanelHelper> dialerPanelHelperProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<CDAppLogger> loggerProvider) {
    return new DialerActivity_MembersInjector(actionPresenterProvider, base_scopeProvider, base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider, presenterProvider, scopeProvider, progressBarProvider, navigatorProvider, numberUtilsProvider, dialerPanelHelperProvider, homePageInfoServiceProvider, oAuthManagerProvider, loggerProvider);
  }

  /**
   * Each setter assigns one field directly, so those DialerActivity fields must be visible from
   * this package. A single field can be set this way without running full injection.
   */
  public static void injectDialerPanelHelper(DialerActivity instance,
      DialerPanelHelper dialerPanelHelper) {
    instance.dialerPanelHelper = dialerPanelHelper;
  }

  public static void injectHomePageInfoService(DialerActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectLogger(DialerActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(DialerActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectNumberUtils(DialerActivity instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectOAuthManager(DialerActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }

  public static void injectPresenter(DialerActivity instance, DialerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressBar(DialerActivity instance, LoadingProgress progressBar) {
    instance.progressBar = progressBar;
  }

  /**
   * Writes the subclass's own scope field, which is separate from the base field set through
   * injectBase_scope.
   */
  public static void injectScope(DialerActivity instance, Scope scope) {
    instance.scope = scope;
  }

  @Override
  public void injectMembers(DialerActivity instance) {
    // Base-class fields are set first, then the activity's own fields.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // This passes the provider object, not an OAuthManager. The base field therefore gets the
    // provider, while the subclass field set further down gets an instance from
    // oAuthManagerProvider.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectProgressBar(instance, progressBarProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectDialerPanelHelper(instance, dialerPanelHelperProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
    // Logger is set last. As with every field here, an exception from a provider's get() stops
    // injection and leaves the later fields unset.
    injectLogger(instance, loggerProvider.get());
  }
}
