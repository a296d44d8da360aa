/*
 * Fills the smart presence settings activity's injected fields from eight providers. The
 * constructor and create take the same arguments in the same order and only store them.
 * injectMembers then asks each provider for a value at injection time. It writes the inherited
 * base fields first, through the base activity's injector, then the three fields declared on this
 * activity. Each static inject method writes a single field directly, so a caller can also set a
 * field without a provider.
 */
package cradle.android.io.cradle.ui.presence;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartPresenceSettingActivity_MembersInjector implements MembersInjector<SmartPresenceSettingActivity> {

    private final Provider<Scope> base_scopeProvider;
    private final Provider<Navigator> base_navigatorProvider;
    /**
     * Source for the activity's own encryptedPreferences field, which injectEncryptedPreferences
     * writes.
     */
    private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider;
    private final Provider<ActionPresenter> actionPresenterProvider;
    /**
     * Raw type named EncryptedPreferences, distinct from the EncryptedPreferencesAdapter provider below; both feed
     * separate fields.
     */
    private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;
    private final Provider<OAuthManager> base_oAuthManagerProvider;
    private final Provider<CDAppLogger> loggerProvider;
    /**
     * Separate from base_navigatorProvider. One feeds the inherited navigator field and this one
     * feeds the field declared on the activity.
     */
    private final Provider<Navigator> navigatorProvider;

    /**
     * Parameter order differs from field declaration order. The two Navigator providers share a
     * type, so passing them the wrong way round still compiles and silently swaps which field gets
     * which object.
     */
    public SmartPresenceSettingActivity_MembersInjector(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
            Provider<CDAppLogger> loggerProvider,
            Provider<Navigator> navigatorProvider) {
        this.actionPresenterProvider = actionPresenterProvider;
        this.base_scopeProvider = base_scopeProvider;
        this.base_navigatorProvider = base_navigatorProvider;
        this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
        this.base_oAuthManagerProvider = base_oAuthManagerProvider;
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
        this.loggerProvider = loggerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static shortcut with the same parameter order as the constructor. It only stores the
     * providers; nothing is resolved until injectMembers.
     */
    public static MembersInjector<SmartPresenceSettingActivity> create(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<EncryptedPreferencesAdapter> encryptedPreferencesProvider,
            Provider<CDAppLogger> loggerProvider,
            Provider<Navigator> navigatorProvider) {
        return new SmartPresenceSettingActivity_MembersInjector(
                actionPresenterProvider,
                base_scopeProvider,
                base_navigatorProvider,
                base_encryptedPreferencesProvider,
                base_oAuthManagerProvider,
                encryptedPreferencesProvider,
                loggerProvider,
                navigatorProvider);
    }

    public static void injectEncryptedPreferences(SmartPresenceSettingActivity instance, EncryptedPreferencesAdapter encryptedPreferences) {
        // Plain assignment: any earlier value is overwritten, and a null argument is stored as
        // given.
        instance.encryptedPreferences = encryptedPreferences;
    }

    public static void injectLogger(SmartPresenceSettingActivity instance, CDAppLogger logger) {
        instance.logger = logger;
    }

    public static void injectNavigator(SmartPresenceSettingActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    @Override
    public void injectMembers(SmartPresenceSettingActivity instance) {
        // Base fields are written before the activity's own fields. If a provider throws in get(),
        // injection stops at that point and the later fields stay unset.
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
        ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
        // The activity's own fields come from their own providers. So encryptedPreferences and
        // navigator can hold different objects from the base fields.
        injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }
}
