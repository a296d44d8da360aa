/*
 * Writes the ringtone activity's injected fields from eight providers. The constructor and create
 * only store the providers. injectMembers resolves each one, filling the inherited base fields
 * through the base activity's injector before this activity's presenter, scope and logger. Each
 * static inject method sets a single field directly.
 */
package cradle.android.io.cradle.ui.ringtone;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RingtoneSelectActivity_MembersInjector implements MembersInjector<RingtoneSelectActivity> {

    private final Provider<Scope> base_scopeProvider;
    private final Provider<RingtoneSelectPresenter> presenterProvider;
    private final Provider<Navigator> base_navigatorProvider;
    /**
     * Distinct from base_scopeProvider. Both supply a Scope: that one for the inherited field,
     * this one for the activity's own scope field.
     */
    private final Provider<Scope> scopeProvider;
    private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;
    private final Provider<ActionPresenter> actionPresenterProvider;
    private final Provider<CDAppLogger> loggerProvider;
    private final Provider<OAuthManager> base_oAuthManagerProvider;

    /**
     * Parameter order is not the field order. base_scopeProvider and scopeProvider share a type,
     * so swapping them at a call site compiles without any error.
     */
    public RingtoneSelectActivity_MembersInjector(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<RingtoneSelectPresenter> presenterProvider,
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
     * Static shortcut with the constructor's parameter order. No provider is asked for a value
     * until injectMembers runs.
     */
    public static MembersInjector<RingtoneSelectActivity> create(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<RingtoneSelectPresenter> presenterProvider,
            Provider<Scope> scopeProvider,
            Provider<CDAppLogger> loggerProvider) {
        return new RingtoneSelectActivity_MembersInjector(
                actionPresenterProvider,
                base_scopeProvider,
                base_navigatorProvider,
                base_encryptedPreferencesProvider,
                base_oAuthManagerProvider,
                presenterProvider,
                scopeProvider,
                loggerProvider);
    }

    /**
     * Plain assignment that overwrites any earlier presenter; a null argument is stored as given.
     */
    public static void injectPresenter(RingtoneSelectActivity instance, RingtoneSelectPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectScope(RingtoneSelectActivity instance, Scope scope) {
        instance.scope = scope;
    }

    public static void injectLogger(RingtoneSelectActivity instance, CDAppLogger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(RingtoneSelectActivity instance) {
        // Base fields first, then the activity's own fields. A provider that throws in get() stops
        // injection part way, leaving the later fields unset.
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
        ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, base_navigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(instance, base_encryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, base_oAuthManagerProvider);
        // The provider is asked again on every injectMembers call. Whether two activities share a
        // presenter depends on the provider supplied.
        injectPresenter(instance, presenterProvider.get());
        injectScope(instance, scopeProvider.get());
        injectLogger(instance, loggerProvider.get());
    }
}
