/*
 * Fills the injected fields of a LoginActivity from thirteen providers. The first five feed the
 * base fields through ActionActivity_MembersInjector, and the other eight set LoginActivity's own
 * fields through the static inject methods. The constructor and create only store providers;
 * nothing is fetched until injectMembers calls them in a fixed order, base fields first. Most
 * fields receive an instance, but the base OAuthManager field receives its provider and
 * cradleFirestore receives a Lazy wrapper.
 */
package cradle.android.io.cradle.ui.login;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.LoadingProgress;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.UILoop;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Feeds the base ActionPresenter field; like the four base_ providers, it is passed to
   * ActionActivity_MembersInjector rather than written here.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * Scope, OAuthManager and the type EncryptedPreferences are each taken twice, once for the base fields and once for
   * this class, and the two providers can hand out different instances.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<LoadingProgress> progressBarProvider;

  private final Provider<UILoop> uiLoopProvider;

  private final Provider<OAuthManager> oauthManagerProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  /**
   * Each provider is stored as given with no null check, so a missing provider only fails when
   * injectMembers calls it.
   */
  public LoginActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<LoadingProgress> progressBarProvider,
      Provider<UILoop> uiLoopProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.progressBarProvider = progressBarProvider;
    this.uiLoopProvider = uiLoopProvider;
    this.oauthManagerProvider = oauthManagerProvider;
    this.loggerProvider = loggerProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<LoadingProgress> progressBarProvider,
      Provider<UILoop> uiLoopProvider,
      Provider<OAuthManager> oauthManagerProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new LoginActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider,
        presenterProvider,
        scopeProvider,
        progressBarProvider,
        uiLoopProvider,
        oauthManagerProvider,
        loggerProvider,
        cradleFirestoreProvider,
        encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get() call is made at injection time; whether it returns a new or a shared object
    // depends on how that provider is bound.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Unlike its neighbours, this passes the provider itself rather than calling get(), so no
    // OAuthManager is fetched here for the base field.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectProgressBar(instance, progressBarProvider.get());
    injectUiLoop(instance, uiLoopProvider.get());
    injectOauthManager(instance, oauthManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    // DoubleCheck.lazy fetches the CradleFirestore on the first Lazy.get() and returns that same
    // object afterwards, so injection itself creates nothing here.
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
  }

  /**
   * Each static setter writes one field directly, which requires package access to LoginActivity's
   * fields; a null argument is stored as is.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScope(LoginActivity instance, Scope scope) {
    instance.scope = scope;
  }

  public static void injectProgressBar(LoginActivity instance, LoadingProgress progressBar) {
    instance.progressBar = progressBar;
  }

  public static void injectUiLoop(LoginActivity instance, UILoop uiLoop) {
    instance.uiLoop = uiLoop;
  }

  public static void injectOauthManager(LoginActivity instance, OAuthManager oauthManager) {
    instance.oauthManager = oauthManager;
  }

  public static void injectLogger(LoginActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  /**
   * The field holds a Lazy rather than a CradleFirestore, so code reading it must call get() to
   * obtain the instance.
   */
  public static void injectCradleFirestore(LoginActivity instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectEncryptedPreferences(LoginActivity instance,
      EncryptedPreferences encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }
}
