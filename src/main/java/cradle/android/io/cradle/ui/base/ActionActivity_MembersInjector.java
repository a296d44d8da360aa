/*
 * Injects the five dependencies of an ActionActivity, implementing Dagger's MembersInjector. The
 * providers are captured in the constructor. injectMembers resolves four of them with get() and
 * assigns the results through static setters, in the order presenter, scope, navigator,
 * preferences. The OAuthManager field receives its Provider, so the activity resolves it later
 * itself.
 */
package cradle.android.io.cradle.ui.base;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionActivity_MembersInjector implements MembersInjector<ActionActivity> {
  /**
   * Injection calls get() on this provider once per activity instance.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * Scope is the interface that BaseActivity implements in this package.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public ActionActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
  }

  public static MembersInjector<ActionActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider) {
    return new ActionActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider);
  }

  @Override
  public void injectMembers(ActionActivity instance) {
    // The presenter is injected first, and a failure in any get() leaves the later fields unset.
    injectActionPresenter(instance, actionPresenterProvider.get());
    injectBase_scope(instance, base_scopeProvider.get());
    injectBase_navigator(instance, base_navigatorProvider.get());
    injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // The provider itself is passed, matching the Provider type of the field.
    injectBase_oAuthManager(instance, base_oAuthManagerProvider);
  }

  public static void injectActionPresenter(
      ActionActivity instance, ActionPresenter actionPresenter) {
    instance.actionPresenter = actionPresenter;
  }

  public static void injectBase_scope(ActionActivity instance, Scope base_scope) {
    instance.base_scope = base_scope;
  }

  public static void injectBase_navigator(ActionActivity instance, Navigator base_navigator) {
    instance.base_navigator = base_navigator;
  }

  public static void injectBase_encryptedPreferences(
      ActionActivity instance, EncryptedPreferences base_encryptedPreferences) {
    instance.base_encryptedPreferences = base_encryptedPreferences;
  }

  public static void injectBase_oAuthManager(
      ActionActivity instance, Provider<OAuthManager> base_oAuthManager) {
    // Stores the provider, and each later get() on it is made by the activity.
    instance.base_oAuthManager = base_oAuthManager;
  }
}
