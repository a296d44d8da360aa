/*
 * Fills a PresenceSettingActivity's injected fields from ten Dagger providers. create or the
 * constructor stores the providers. injectMembers, called once per activity, first sets the
 * inherited ActionActivity fields through ActionActivity_MembersInjector, then sets the activity's
 * own presenter, scope, preference adapter, logger and Firestore helper through the static methods
 * here. Every provider is resolved at injection time except the base OAuthManager, which is handed
 * over as a provider.
 */
package cradle.android.io.cradle.ui.home;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenceSettingActivity_MembersInjector implements MembersInjector<PresenceSettingActivity> {
  /**
   * This and the four base_ providers below feed fields declared in the ActionActivity base; the
   * other five feed fields of PresenceSettingActivity.
   */
  private final Provider<ActionPresenter> actionPresenterProvider;

  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  /**
   * The base field takes type EncryptedPreferences, while encryptedPreferenceProvider takes
   * EncryptedPreferencesAdapter. These are separate bindings.
   */
  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<PresencePresenter> presenterProvider;

  /**
   * Scope is bound twice, once for the base and once for the subclass; each gets its own get()
   * call, so the two fields match only if the binding returns one object.
   */
  private final Provider<Scope> scopeProvider;

  private final Provider<EncryptedPreferencesAdapter> encryptedPreferenceProvider;

  private final Provider<CDAppLogger> loggerProvider;

  /**
   * Resolved eagerly here, unlike the lazy wrapper MainActivity's injector uses for the same type,
   * so the Firestore helper is obtained when injection runs.
   */
  private final Provider<CradleFirestore> cradleFirestoreProvider;

  /**
   * Only stores the providers; the two Scope providers share a type, so swapping them would still
   * compile and would fill the wrong field.
   */
  public PresenceSettingActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<PresencePresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferenceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.encryptedPreferenceProvider = encryptedPreferenceProvider;
    this.loggerProvider = loggerProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
  }

  public static MembersInjector<PresenceSettingActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<PresencePresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferenceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleFirestore> cradleFirestoreProvider) {
    return new PresenceSettingActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider,
        presenterProvider,
        scopeProvider,
        encryptedPreferenceProvider,
        loggerProvider,
        cradleFirestoreProvider);
  }

  /**
   * Each static method writes one field with no null check and can set that field alone without
   * running the rest of injection.
   */
  public static void injectCradleFirestore(PresenceSettingActivity instance,
      CradleFirestore cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectEncryptedPreference(PresenceSettingActivity instance,
      EncryptedPreferencesAdapter encryptedPreference) {
    instance.encryptedPreference = encryptedPreference;
  }

  public static void injectLogger(PresenceSettingActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  public static void injectPresenter(PresenceSettingActivity instance,
      PresencePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScope(PresenceSettingActivity instance, Scope scope) {
    instance.scope = scope;
  }

  /**
   * Base fields are set before subclass fields; a provider that throws stops injection partway and
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(PresenceSettingActivity instance) {
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Passes the provider itself, so no OAuthManager is obtained during injection.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectEncryptedPreference(instance, encryptedPreferenceProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectCradleFirestore(instance, cradleFirestoreProvider.get());
  }
}
