/*
 * Supplies the dependencies of a CountrySelectActivity for Dagger. The injector keeps one Provider
 * per member, and injectMembers draws from them in a fixed order. It first fills the members
 * declared by the action-activity base, handing that work to ActionActivity_MembersInjector. It
 * then fills this screen's own presenter, scope and logger through the static inject methods,
 * which write straight into the instance's fields. Those fields must therefore be visible from
 * this package.
 */
package cradle.android.io.cradle.ui.countryselect;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySelectActivity_MembersInjector implements MembersInjector<CountrySelectActivity> {
  private final Provider<ActionPresenter> actionPresenterProvider;

  /**
   * There are two separate Scope providers: this one feeds the base class's field, and
   * scopeProvider feeds this class's own scope field. Whether they yield the same object depends
   * on how the bindings are set up.
   */
  private final Provider<Scope> base_scopeProvider;

  private final Provider<Navigator> base_navigatorProvider;

  private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;

  private final Provider<OAuthManager> base_oAuthManagerProvider;

  private final Provider<CountrySelectPresenter> presenterProvider;

  private final Provider<Scope> scopeProvider;

  private final Provider<CDAppLogger> loggerProvider;

  public CountrySelectActivity_MembersInjector(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<CountrySelectPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<CDAppLogger> loggerProvider) {
    this.actionPresenterProvider = actionPresenterProvider;
    this.base_scopeProvider = base_scopeProvider;
    this.base_navigatorProvider = base_navigatorProvider;
    this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
    this.base_oAuthManagerProvider = base_oAuthManagerProvider;
    this.presenterProvider = presenterProvider;
    this.scopeProvider = scopeProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor. Swapping two
   * arguments of the same type, such as the two Scope providers, would compile but inject the
   * wrong values.
   */
  public static MembersInjector<CountrySelectActivity> create(
      Provider<ActionPresenter> actionPresenterProvider,
      Provider<Scope> base_scopeProvider,
      Provider<Navigator> base_navigatorProvider,
      Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
      Provider<OAuthManager> base_oAuthManagerProvider,
      Provider<CountrySelectPresenter> presenterProvider,
      Provider<Scope> scopeProvider,
      Provider<CDAppLogger> loggerProvider) {
    return new CountrySelectActivity_MembersInjector(actionPresenterProvider, base_scopeProvider, base_navigatorProvider, base_encryptedPreferencesProvider, base_oAuthManagerProvider, presenterProvider, scopeProvider, loggerProvider);
  }

  @Override
  public void injectMembers(CountrySelectActivity instance) {
    // Each get() asks its provider for a value at injection time. Base members are filled before
    // this class's own members.
    ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
    ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
    ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
    ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
    // Unlike the other base members, the OAuthManager provider itself is handed over, so no
    // OAuthManager is obtained during injection.
    ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
    injectPresenter(instance, presenterProvider.get());
    injectScope(instance, scopeProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns the field directly with no check, so whatever the provider returned is stored as it
   * is.
   */
  public static void injectPresenter(
      CountrySelectActivity instance, CountrySelectPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScope(CountrySelectActivity instance, Scope scope) {
    instance.scope = scope;
  }

  public static void injectLogger(CountrySelectActivity instance, CDAppLogger logger) {
    instance.logger = logger;
  }
}
