/*
 * Fills in WebActivity's injected fields from a fixed set of providers. The fields WebActivity
 * inherits are set through ActionActivity_MembersInjector's static methods first, and then its own
 * navigator and progressBar fields are set. Two separate Navigator providers are kept, one for the
 * inherited field and one for WebActivity's own field, so the two fields can end up holding
 * different instances. The static injectNavigator and injectProgressBar methods let other code set
 * a single field directly.
 */
package cradle.android.io.cradle.ui.webview;

import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.LoadingProgress;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.Navigator;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
    private final Provider<ActionPresenter> actionPresenterProvider;
    private final Provider<Scope> base_scopeProvider;
    private final Provider<Navigator> base_navigatorProvider;
    private final Provider<EncryptedPreferences> base_encryptedPreferencesProvider;
    private final Provider<OAuthManager> base_oAuthManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<LoadingProgress> progressBarProvider;

    public WebActivity_MembersInjector(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<LoadingProgress> progressBarProvider) {
        this.actionPresenterProvider = actionPresenterProvider;
        this.base_scopeProvider = base_scopeProvider;
        this.base_navigatorProvider = base_navigatorProvider;
        this.base_encryptedPreferencesProvider = base_encryptedPreferencesProvider;
        this.base_oAuthManagerProvider = base_oAuthManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.progressBarProvider = progressBarProvider;
    }

    /**
     * Equivalent to the constructor; the parameter order must match the order the injector
     * consumes them in.
     */
    public static MembersInjector<WebActivity> create(
            Provider<ActionPresenter> actionPresenterProvider,
            Provider<Scope> base_scopeProvider,
            Provider<Navigator> base_navigatorProvider,
            Provider<EncryptedPreferences> base_encryptedPreferencesProvider,
            Provider<OAuthManager> base_oAuthManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<LoadingProgress> progressBarProvider) {
        return new WebActivity_MembersInjector(
                actionPresenterProvider,
                base_scopeProvider,
                base_navigatorProvider,
                base_encryptedPreferencesProvider,
                base_oAuthManagerProvider,
                navigatorProvider,
                progressBarProvider);
    }

    @Override
    public void injectMembers(WebActivity instance) {
        // Every get() here runs on each injection; whether it returns a shared or a fresh instance
        // depends on how that provider was built.
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenterProvider.get());
        ActionActivity_MembersInjector.injectBase_scope(instance, base_scopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(
                instance, base_navigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
                instance, base_encryptedPreferencesProvider.get());
        // Unlike the lines above, this hands over the provider itself rather than a value from it,
        // so no OAuthManager is obtained during injection.
        ActionActivity_MembersInjector.injectBase_oAuthManager(
                instance, base_oAuthManagerProvider);
        injectNavigator(instance, navigatorProvider.get());
        injectProgressBar(instance, progressBarProvider.get());
    }

    /**
     * Assigns the field directly, so navigator must be visible from this package, and it
     * overwrites any value already there.
     */
    public static void injectNavigator(WebActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectProgressBar(WebActivity instance, LoadingProgress progressBar) {
        instance.progressBar = progressBar;
    }
}
