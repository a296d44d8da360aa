/*
 * Fills the injected fields of a ContactDetailActivity from providers. injectMembers first sets
 * the action presenter and four base_ fields through ActionActivity_MembersInjector. It then sets
 * the activity's own presenter, scope, navigator and numberUtils through the static inject
 * methods. Most providers are resolved at injection time. The OAuthManager provider is handed over
 * as it is, and NumberUtils is wrapped in a lazy value that resolves on first use.
 */
package cradle.android.io.cradle.ui.contactdetail;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContactDetailActivity_MembersInjector implements MembersInjector<ContactDetailActivity> {
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * There are two providers each for Scope and Navigator: the base_ ones fill the fields set
   * through ActionActivity_MembersInjector, and the others fill the fields set here.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<ContactDetailPresenter> presenterProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  public ContactDetailActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<ContactDetailPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.numberUtilsProvider = numberUtilsProvider;
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Passes the provider itself rather than an instance, so the OAuthManager is obtained later
    // from the provider instead of during injection.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    // Providers are resolved one after another, so if one fails, injection stops with the earlier
    // fields already set.
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // DoubleCheck.lazy creates the NumberUtils on the first get and returns that same object
    // afterwards; a new lazy is made for each injected activity.
    injectNumberUtils(instance, DoubleCheck.lazy(numberUtilsProvider));
  }

  /**
   * Static entry that builds an injector from the nine providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<ContactDetailActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<ContactDetailPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NumberUtils> numberUtilsProvider) {
    return new ContactDetailActivity_MembersInjector(
        actionPresenterProvider,
        base_scopeProvider,
        base_navigatorProvider,
        base_encryptedPreferencesProvider,
        base_oAuthManagerProvider,
        presenterProvider,
        scopeProvider,
        navigatorProvider,
        numberUtilsProvider);
  }

  /**
   * Injects the navigator field
   */
  public static void injectNavigator(ContactDetailActivity instance, Navigator navigator) {
    // Writes the field directly, so the field must be visible to this package.
    instance.navigator = navigator;
  }

  /**
   * Injects the numberUtils field
   */
  public static void injectNumberUtils(ContactDetailActivity instance, Lazy<NumberUtils> numberUtils) {
    // Stores the Lazy wrapper, not a NumberUtils; the activity calls get on it to obtain the
    // object.
    instance.numberUtils = numberUtils;
  }

  /**
   * Injects the presenter field
   */
  public static void injectPresenter(ContactDetailActivity instance, ContactDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Injects the scope field
   */
  public static void injectScope(ContactDetailActivity instance, Scope scope) {
    instance.scope = scope;
  }
}
