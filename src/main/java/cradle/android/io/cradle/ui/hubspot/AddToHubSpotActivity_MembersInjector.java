/*
 * Fills the dependencies of an AddToHubSpotActivity through Dagger's MembersInjector interface. It
 * keeps one Provider per dependency, stored at construction and not resolved until injection.
 * injectMembers first sets the fields inherited from the action-activity base through that base's
 * static injectors, then this class's own logger, home-page service, number utilities and progress
 * bar. The static inject methods set one own field each from a ready value, without using any
 * Provider.
 */
package cradle.android.io.cradle.ui.hubspot;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.LoadingProgress;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AddToHubSpotActivity_MembersInjector implements MembersInjector<AddToHubSpotActivity> {
  /**
   * Only the Providers are stored, so one injector can fill many activities, and each gets
   * whatever its Provider returns at injection time.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<LoadingProgress> progressBarProvider;

  /**
   * Parameter order must match the order create passes; all nine types differ, so a swap fails to
   * compile.
   */
  public AddToHubSpotActivity_MembersInjector(Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<NumberUtils> numberUtilsProvider, Provider<LoadingProgress> progressBarProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.loggerProvider = loggerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.progressBarProvider = progressBarProvider;
  }

  public static MembersInjector<AddToHubSpotActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<NumberUtils> numberUtilsProvider, Provider<LoadingProgress> progressBarProvider) {
    return new AddToHubSpotActivity_MembersInjector(actionPresenterProvider, base_scopeProvider,
        base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider,
        loggerProvider, homePageInfoServiceProvider, numberUtilsProvider, progressBarProvider);
  }

  @Override
  public void injectMembers(AddToHubSpotActivity instance) {
    // Base-class fields are filled first, then this class's own fields; all are set after
    // construction, so none can be read in a constructor.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance,
        base_encryptedPreferencesProvider.get());
    // Passes the Provider itself rather than calling get(), so no OAuthManager is obtained during
    // this step.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    instance.logger = loggerProvider.get();
    instance.homePageInfoService = homePageInfoServiceProvider.get();
    // DoubleCheck.lazy wraps the Provider in a Lazy that builds NumberUtils on its first get() and
    // returns that same instance afterwards, so nothing is built during injection.
    instance.numberUtils = DoubleCheck.lazy(numberUtilsProvider);
    instance.progressBar = progressBarProvider.get();
  }

  public static void injectLogger(AddToHubSpotActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectHomePageInfoService(AddToHubSpotActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  /**
   * Takes an existing Lazy to match the field type, whereas injectMembers builds one from its
   * Provider.
   */
  public static void injectNumberUtils(AddToHubSpotActivity instance,
      Lazy<NumberUtils> numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectProgressBar(AddToHubSpotActivity instance,
      LoadingProgress progressBar) {
    instance.progressBar = progressBar;
  }
}
