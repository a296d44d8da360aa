/*
 * Writes dependencies into a ConversationDetailActivity for Dagger: the constructor and create
 * only store one Provider per field, and nothing is resolved until injectMembers runs. Fields
 * declared on the action base class go through ActionActivity_MembersInjector's static helpers,
 * and the rest go through this class's static setters. Most fields get a value from get() at once,
 * some get a Lazy that defers creation to first use, and one base field receives its Provider
 * itself.
 */
package cradle.android.io.cradle.ui.home;

import cradle.android.io.cradle.data.store.ContactStore;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.DataMapper;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the base-class fields first and then this class's own fields.
 */
public final class ConversationDetailActivity_MembersInjector implements MembersInjector<ConversationDetailActivity> {
  /**
   * Providers prefixed base_ feed fields of the base class; navigatorProvider and scopeProvider
   * feed the subclass's own navigator and scope, so each activity holds two such references that
   * match only if the bindings make them match.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<ConversationDetailPresenter> presenterProvider;

  private final Provider<ContactStore> contactStoreProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  /**
   * Argument order must match the fields; the two Navigator and two Scope providers share types,
   * so swapping a pair still compiles but fills the wrong field.
   */
  public ConversationDetailActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<Scope> scopeProvider,
      Provider<ConversationDetailPresenter> presenterProvider,
      Provider<ContactStore> contactStoreProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
    this.scopeProvider = scopeProvider;
    this.presenterProvider = presenterProvider;
    this.contactStoreProvider = contactStoreProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
  }

  /**
   * Static factory with the same argument order; it only forwards to the constructor.
   */
  public static MembersInjector<ConversationDetailActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<Scope> scopeProvider,
      Provider<ConversationDetailPresenter> presenterProvider,
      Provider<ContactStore> contactStoreProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    return new ConversationDetailActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider,
        navigatorProvider,
        numberUtilsProvider,
        loggerProvider,
        cradleVMFactoryProvider,
        scopeProvider,
        presenterProvider,
        contactStoreProvider,
        dataMapperProvider,
        cradleFirestoreProvider);
  }

  @Override
  public void injectMembers(ConversationDetailActivity instance) {
    // Each get() resolves its value now, so a failing binding throws during injection, before the
    // activity can use any field.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // The Provider itself is stored, so the base class obtains an OAuthManager on each get() call,
    // with reuse decided by that binding.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectNavigator(instance, navigatorProvider.get());
    // DoubleCheck.lazy defers creation to the first get() and returns that same instance on later
    // calls from this activity.
    injectNumberUtils(instance, DoubleCheck.lazy(numberUtilsProvider));
    injectLogger(instance, loggerProvider.get());
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
    injectScope(instance, scopeProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // contactStore and cradleFirestore get the same deferred, memoized wrapper, so neither is
    // built unless the activity calls get().
    injectContactStore(instance, DoubleCheck.lazy(contactStoreProvider));
    injectDataMapper(instance, dataMapperProvider.get());
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
  }

  /**
   * The static setters assign fields directly, so those fields must be visible to this package
   * rather than private.
   */
  public static void injectNavigator(ConversationDetailActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores the Lazy handle, not a NumberUtils; the activity reaches the instance through get().
   */
  public static void injectNumberUtils(ConversationDetailActivity instance,
      Lazy<NumberUtils> numberUtils) {
    instance.numberUtils = numberUtils;
  }

  public static void injectLogger(ConversationDetailActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectCradleVMFactory(ConversationDetailActivity instance,
      CradleVMFactory cradleVMFactory) {
    instance.cradleVMFactory = cradleVMFactory;
  }

  /**
   * The subclass's scope is written here, separately from the base_scope field set by the base
   * helper.
   */
  public static void injectScope(ConversationDetailActivity instance, Scope scope) {
    instance.scope = scope;
  }

  /**
   * Nothing here calls takeView, so the presenter's view is still unset after injection.
   */
  public static void injectPresenter(ConversationDetailActivity instance,
      ConversationDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContactStore(ConversationDetailActivity instance,
      Lazy<ContactStore> contactStore) {
    instance.contactStore = contactStore;
  }

  public static void injectDataMapper(ConversationDetailActivity instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  /**
   * Only the handle is stored; this call creates nothing, and the CradleFirestore comes from the
   * first get().
   */
  public static void injectCradleFirestore(ConversationDetailActivity instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }
}
