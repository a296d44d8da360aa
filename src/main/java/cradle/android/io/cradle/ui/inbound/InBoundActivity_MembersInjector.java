/*
 * Fills the dependencies of an InBoundActivity through Dagger's MembersInjector interface. It
 * stores twelve Providers at construction and resolves them only in injectMembers. That method
 * first sets the five inherited base fields through the base's static injectors, then the seven
 * fields this class declares. Each static inject method sets one of those seven fields directly
 * from a ready value.
 */
package cradle.android.io.cradle.ui.inbound;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InBoundActivity_MembersInjector implements MembersInjector<InBoundActivity> {
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<InBoundPresenter> inboundPresenterProvider;

  /**
   * Kept apart from base_scopeProvider although both provide Scope, so the base field and this
   * class's scope field can hold different instances, depending on what each Provider returns.
   */
  private final Provider<Scope> scopeProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  /**
   * base_scopeProvider and scopeProvider have the same type, so swapping them here or in create
   * still compiles and silently sends each Scope to the other field.
   */
  public InBoundActivity_MembersInjector(Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<InBoundPresenter> inboundPresenterProvider, Provider<Scope> scopeProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.loggerProvider = loggerProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.inboundPresenterProvider = inboundPresenterProvider;
    this.scopeProvider = scopeProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
  }

  public static MembersInjector<InBoundActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider, Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider, Provider<CDAppLogger> loggerProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<InBoundPresenter> inboundPresenterProvider, Provider<Scope> scopeProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider) {
    return new InBoundActivity_MembersInjector(actionPresenterProvider, base_scopeProvider,
        base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider,
        loggerProvider, numberUtilsProvider, homePageInfoServiceProvider, inboundPresenterProvider,
        scopeProvider, cradleFirestoreProvider, cradleVMFactoryProvider);
  }

  @Override
  public void injectMembers(InBoundActivity instance) {
    // Inherited fields are filled first, in the base injector's order, then this class's fields.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance,
        base_encryptedPreferencesProvider.get());
    // Hands over the Provider itself, so no OAuthManager is obtained at this point.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    instance.logger = loggerProvider.get();
    // numberUtils is drawn at once here, whereas cradleFirestore below is wrapped in a Lazy.
    instance.numberUtils = numberUtilsProvider.get();
    instance.homePageInfoService = homePageInfoServiceProvider.get();
    instance.inboundPresenter = inboundPresenterProvider.get();
    instance.scope = scopeProvider.get();
    // DoubleCheck.lazy defers building CradleFirestore until the first get() on the Lazy and then
    // returns that same instance every time.
    instance.cradleFirestore = DoubleCheck.lazy(cradleFirestoreProvider);
    instance.cradleVMFactory = cradleVMFactoryProvider.get();
  }

  public static void injectLogger(InBoundActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectNumberUtils(InBoundActivity instance, NumberUtils numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectHomePageInfoService(InBoundActivity instance,
      HomePageInfoService homePageInfoService) {
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectInboundPresenter(InBoundActivity instance,
      InBoundPresenter inboundPresenter) {
    instance.inboundPresenter = inboundPresenter;
  }

  public static void injectScope(InBoundActivity instance, Scope scope) {
    instance.scope = scope;
  }

  /**
   * Expects a ready Lazy, because the field holds a Lazy rather than a CradleFirestore.
   */
  public static void injectCradleFirestore(InBoundActivity instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectCradleVMFactory(InBoundActivity instance,
      CradleVMFactory cradleVMFactory) {
    instance.cradleVMFactory = cradleVMFactory;
  }
}
